/*
 * Keeps only the illuvials whose stage equals this filter's stage, in their original order; if
 * none match, the result is an empty list.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

data class StageIlluvialFilter(val stage: Int) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> =
        illuvials.filterListIlluvialsByStage(stage)

    companion object {
        private fun List<ListIlluvial>.filterListIlluvialsByStage(stage: Int) =
            filter { illuvial -> illuvial.stage == stage }
    }
}
