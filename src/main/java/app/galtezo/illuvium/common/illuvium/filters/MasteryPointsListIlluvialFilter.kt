/*
 * Keeps illuvials whose mastery points fall within an inclusive range of bounds.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

data class MasteryPointsListIlluvialFilter(val lowerBound: Int, val upperBound: Int) : ListIlluvialFilter {
    override fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial> {
        // Both ends count, so with bounds 10 and 20 an illuvial with 10 or 20 points passes.
        return illuvials.filter { it.masteryPoints in lowerBound..upperBound }
    }
}
