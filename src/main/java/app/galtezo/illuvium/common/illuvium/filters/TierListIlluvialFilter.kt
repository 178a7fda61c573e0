/*
 * Keeps only the illuvials whose tier equals this filter's tier, in their original order; if none
 * match, the result is an empty list.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

data class TierListIlluvialFilter(val tier: Int) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> =
        illuvials.filterListIlluvialsByTier(tier)

    companion object {
        private fun List<ListIlluvial>.filterListIlluvialsByTier(tier: Int) =
            filter { illuvial -> illuvial.tier == tier }
    }
}
