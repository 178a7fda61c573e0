/*
 * Models filter groups as immutable values: selecting or clearing returns a new copy and never
 * changes the receiver, so callers must keep the returned group. Affinity, Clazz, Tier and Stage
 * each hold a list of selectable filters and share the base toggleFilter, which flips the flag of
 * the matching entry. MasteryPoints instead keeps one chosen filter in its own field and counts
 * only that. Each group has a fixed index from 1 to 5 and a localized title resource.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.resources.MR
import dev.icerock.moko.resources.StringResource

sealed class SelectableListIlluvialFilterGroup<F : ListIlluvialFilter>(
    open val filters: List<SelectableListIlluvialFilter<F>>
) {
    abstract val title: StringResource

    /**
     * Counts selected entries in the list, so two of four entries with isSelected true give 2.
     * MasteryPoints overrides this because its choice lives outside the list.
     */
    open val selectedQuantity: Int
        get() = filters.count { it.isSelected }

    /**
     * Builds a new list rather than changing the current one; a subclass must wrap the result with
     * copy for the change to take effect.
     */
    protected fun toggleFilter(filter: SelectableListIlluvialFilter<F>): List<SelectableListIlluvialFilter<F>> =
        filters.map {
            // Matches on the wrapped filter's equality, not the wrapper's, so an argument whose
            // isSelected differs still finds its entry. Every equal entry flips, and a filter not
            // in the list leaves the list as it was.
            if (it.filter == filter.filter) it.copy(isSelected = !it.isSelected) else it
        }

    /**
     * In the list-based groups this toggles, so calling it twice with the same filter restores the
     * first state; for example, [A selected, B not] with B gives both selected and a
     * selectedQuantity of 2.
     */
    abstract fun selectFilter(filter: SelectableListIlluvialFilter<F>): SelectableListIlluvialFilterGroup<F>
    abstract fun clearFilter(): SelectableListIlluvialFilterGroup<F>
    /**
     * Fixed per subclass, from 1 for Affinity to 5 for MasteryPoints.
     */
    abstract val index: Int

    data class Affinity(
        override val filters: List<SelectableListIlluvialFilter<AffinityListIlluvialFilter>>
    ) : SelectableListIlluvialFilterGroup<AffinityListIlluvialFilter>(filters) {
        override val index: Int = 1
        override val title: StringResource
            get() = MR.strings.Gallery_FilterAffinity

        override fun selectFilter(filter: SelectableListIlluvialFilter<AffinityListIlluvialFilter>): SelectableListIlluvialFilterGroup<AffinityListIlluvialFilter> =
            copy(filters = toggleFilter(filter))

        override fun clearFilter(): SelectableListIlluvialFilterGroup<AffinityListIlluvialFilter> =
            copy(
                filters = filters.map { it.copy(isSelected = false) }
            )
    }

    data class Clazz(
        override val filters: List<SelectableListIlluvialFilter<ClazzListIlluvialFilter>>
    ) : SelectableListIlluvialFilterGroup<ClazzListIlluvialFilter>(filters) {
        override val index: Int = 2
        override val title: StringResource
            get() = MR.strings.Gallery_FilterClass

        override fun selectFilter(filter: SelectableListIlluvialFilter<ClazzListIlluvialFilter>): SelectableListIlluvialFilterGroup<ClazzListIlluvialFilter> =
            copy(filters = toggleFilter(filter))

        override fun clearFilter(): SelectableListIlluvialFilterGroup<ClazzListIlluvialFilter> =
            copy(
                filters = filters.map { it.copy(isSelected = false) }
            )
    }

    data class Tier(
        override val filters: List<SelectableListIlluvialFilter<TierListIlluvialFilter>>
    ) : SelectableListIlluvialFilterGroup<TierListIlluvialFilter>(filters) {
        override val index: Int = 3
        override val title: StringResource
            get() = MR.strings.Gallery_FilterTier

        override fun selectFilter(filter: SelectableListIlluvialFilter<TierListIlluvialFilter>): SelectableListIlluvialFilterGroup<TierListIlluvialFilter> =
            copy(filters = toggleFilter(filter))

        override fun clearFilter(): SelectableListIlluvialFilterGroup<TierListIlluvialFilter> =
            copy(
                filters = filters.map { it.copy(isSelected = false) }
            )
    }

    data class Stage(
        override val filters: List<SelectableListIlluvialFilter<StageIlluvialFilter>>
    ) : SelectableListIlluvialFilterGroup<StageIlluvialFilter>(filters) {
        override val index: Int = 4
        override val title: StringResource
            get() = MR.strings.Gallery_FilterStage

        override fun selectFilter(filter: SelectableListIlluvialFilter<StageIlluvialFilter>): SelectableListIlluvialFilterGroup<StageIlluvialFilter> =
            copy(filters = toggleFilter(filter))

        override fun clearFilter(): SelectableListIlluvialFilterGroup<StageIlluvialFilter> =
            copy(
                filters = filters.map { it.copy(isSelected = false) }
            )
    }

    /**
     * Holds at most one chosen filter in filter, apart from the filters list; both have defaults,
     * so the group can be built with no arguments.
     */
    data class MasteryPoints(
        val filter: SelectableListIlluvialFilter<MasteryPointsListIlluvialFilter>? = null,
        override val filters: List<SelectableListIlluvialFilter<MasteryPointsListIlluvialFilter>> = listOf()
    ) : SelectableListIlluvialFilterGroup<MasteryPointsListIlluvialFilter>(filters) {
        override val index: Int = 5
        override val title: StringResource
            get() = MR.strings.Gallery_FilterPoints

        /**
         * Ignores the list, so a selected entry inside filters does not count; the result is 1
         * whenever filter is set, else 0.
         */
        override val selectedQuantity: Int
            get() = if (filter != null) 1 else 0

        /**
         * Replaces any earlier choice instead of toggling and stores it marked as selected; the
         * filters list stays as it was.
         */
        override fun selectFilter(filter: SelectableListIlluvialFilter<MasteryPointsListIlluvialFilter>): SelectableListIlluvialFilterGroup<MasteryPointsListIlluvialFilter> =
            copy(filter = filter.copy(isSelected = true))

        /**
         * Resets both the single choice and every flag in the list, so selectedQuantity is 0
         * afterwards.
         */
        override fun clearFilter(): SelectableListIlluvialFilterGroup<MasteryPointsListIlluvialFilter> =
            copy(
                filter = null,
                filters = filters.map { it.copy(isSelected = false) }
            )

        companion object
    }
}
