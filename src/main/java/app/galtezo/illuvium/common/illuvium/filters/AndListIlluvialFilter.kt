/*
 * Chains filters so each narrows the previous output, meaning all must pass; with no filters the
 * input comes back unchanged.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

class AndListIlluvialFilter(val filters: List<ListIlluvialFilter>) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        return filters.fold(illuvials) { acc, filter ->
            filter.filterIlluvials(acc)
        }
    }
}
