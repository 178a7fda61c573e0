/*
 * Keeps illuvials whose name contains the query text, ignoring case, so "ab" matches "Cab".
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

data class QueryListIlluvialFilter(private val query: String) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        return illuvials.filter { it.name.contains(query, true) }
    }
}
