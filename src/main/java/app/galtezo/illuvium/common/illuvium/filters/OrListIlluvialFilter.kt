/*
 * Runs every filter on the full original list and joins their results in filter order; no filters
 * yields an empty list.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

class OrListIlluvialFilter(val filters: List<ListIlluvialFilter>) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        return filters.flatMap { filter -> filter.filterIlluvials(illuvials) }
    }
}
