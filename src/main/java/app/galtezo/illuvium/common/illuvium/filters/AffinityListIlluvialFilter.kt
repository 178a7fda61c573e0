/*
 * Keeps illuvials whose affinity id equals the configured affinity's id, preserving input order,
 * via a private companion helper.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.ListIlluvial.Affinity

data class AffinityListIlluvialFilter(val affinity: Affinity) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        return filterListIlluvialsByAffinity(illuvials, affinity)
    }

    companion object {
        private fun filterListIlluvialsByAffinity(illuvials: List<ListIlluvial>,
                                                  affinity: Affinity): List<ListIlluvial> {
            // Comparing ids rather than whole objects lets separate Affinity instances with equal
            // ids match.
            return illuvials.filter { it.affinity.id == affinity.id }
        }
    }
}
