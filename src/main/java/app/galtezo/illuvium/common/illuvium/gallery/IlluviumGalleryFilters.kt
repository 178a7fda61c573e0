/*
 * Holds the gallery's filter state as an immutable value: a search query plus five selectable
 * filter groups. updateFilterGroup and clearFilterGroup each return a copy with one group
 * replaced, so callers must keep the returned instance. filtersToApply turns the current
 * selections into one flat list, and newState supplies the starting value.
 */
package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.filters.ListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.QueryListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup

data class IlluviumGalleryFilters(
    val query: String,
    val affinity: SelectableListIlluvialFilterGroup.Affinity,
    val clazz: SelectableListIlluvialFilterGroup.Clazz,
    val tier: SelectableListIlluvialFilterGroup.Tier,
    val stage: SelectableListIlluvialFilterGroup.Stage,
    val masteryPoints: SelectableListIlluvialFilterGroup.MasteryPoints
) {
    /**
     * Recomputed on each read. Order is affinity, class, tier and stage selections, then the
     * query, then mastery points. For example, two selected affinities, one tier, query "x" and a
     * mastery filter set give five filters.
     */
    val filtersToApply: List<ListIlluvialFilter> get() =
        listOf(
            affinity.filters.filter { it.isSelected }.map { it.filter },
            clazz.filters.filter { it.isSelected }.map { it.filter },
            tier.filters.filter { it.isSelected }.map { it.filter },
            stage.filters.filter { it.isSelected }.map { it.filter },
        )
            .flatten()
            .let {
                buildList {
                    addAll(it)

                    // A blank query such as "  " adds no filter.
                    if (!query.isBlank()) {
                        add(QueryListIlluvialFilter(query))
                    }

                    // Mastery points contributes at most one filter, and only when its filter is
                    // non-null.
                    masteryPoints.filter?.let {
                        add(it.filter)
                    }
                }
            }

    /**
     * Only the group whose subtype matches is replaced. All other groups and the query carry over
     * unchanged.
     */
    fun updateFilterGroup(group: SelectableListIlluvialFilterGroup<*>): IlluviumGalleryFilters = when(group) {
        is SelectableListIlluvialFilterGroup.Affinity -> copy(affinity = group)
        is SelectableListIlluvialFilterGroup.Clazz -> copy(clazz = group)
        is SelectableListIlluvialFilterGroup.Tier -> copy(tier = group)
        is SelectableListIlluvialFilterGroup.Stage -> copy(stage = group)
        is SelectableListIlluvialFilterGroup.MasteryPoints -> copy(masteryPoints = group)
    }

    /**
     * The argument only picks which group to clear; the cleared filters come from this instance's
     * own group, not from the argument.
     */
    fun clearFilterGroup(group: SelectableListIlluvialFilterGroup<*>): IlluviumGalleryFilters = when(group) {
        is SelectableListIlluvialFilterGroup.Affinity -> copy(affinity = with (affinity) { copy(filters = filters.map { it.copy(isSelected = false) })})
        is SelectableListIlluvialFilterGroup.Clazz -> copy(clazz = with (clazz) { copy(filters = filters.map { it.copy(isSelected = false) })})
        is SelectableListIlluvialFilterGroup.Tier -> copy(tier = with (tier) { copy(filters = filters.map { it.copy(isSelected = false) })})
        is SelectableListIlluvialFilterGroup.Stage -> copy(stage = with (stage) { copy(filters = filters.map { it.copy(isSelected = false) })})
        is SelectableListIlluvialFilterGroup.MasteryPoints -> copy(masteryPoints = with (masteryPoints) { copy(null)})
    }

    companion object {
        /**
         * Starts with an empty query and empty groups, so filtersToApply is empty.
         */
        fun newState(): IlluviumGalleryFilters = IlluviumGalleryFilters(
            query = "",
            affinity = SelectableListIlluvialFilterGroup.Affinity(listOf()),
            clazz = SelectableListIlluvialFilterGroup.Clazz(listOf()),
            tier = SelectableListIlluvialFilterGroup.Tier(listOf()),
            stage = SelectableListIlluvialFilterGroup.Stage(listOf()),
            masteryPoints = SelectableListIlluvialFilterGroup.MasteryPoints()
        )
    }
}
