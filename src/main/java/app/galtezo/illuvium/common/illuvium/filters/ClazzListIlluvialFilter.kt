/*
 * Keeps illuvials whose class id equals the configured class's id, preserving input order, via a
 * private companion helper.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.ListIlluvial.Clazz

data class ClazzListIlluvialFilter(val clazz: Clazz) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        return filterListIlluvialsByClazz(illuvials, clazz)
    }

    companion object {
        private fun filterListIlluvialsByClazz(illuvials: List<ListIlluvial>,
                                               clazz: Clazz): List<ListIlluvial> {
            // Comparing ids rather than whole objects lets separate Clazz instances with equal ids
            // match.
            return illuvials.filter { it.clazz.id == clazz.id }
        }
    }
}
