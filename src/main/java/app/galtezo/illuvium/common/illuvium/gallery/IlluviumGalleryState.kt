package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.filters.AffinityListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.AndListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.ClazzListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.ListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.MasteryPointsListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.OrListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.QueryListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.filters.StageIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.TierListIlluvialFilter

import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.utils.Resource

data class IlluviumGalleryState(
    val illuvials: Resource<List<ListIlluvial>> = Resource.Idle,
    val filters: IlluviumGalleryFilters = IlluviumGalleryFilters.doNewState(),
    val openedFilter: SelectableListIlluvialFilterGroup<*>? = null,
    val route: IlluviumGalleryRoute? = null
) {

    /**
     * Recomputed on every read: the filter groups are rebuilt and the whole list is filtered
     * again, so callers reading it several times pay that cost each time.
     */
    val filteredIlluvials: Resource<List<ListIlluvial>> get() {
        // Copied to a local so the smart casts on Error and Success in the branches below hold on
        // a stable value.
        val illuvialsValue = illuvials
        return when (illuvialsValue) {
            Resource.Idle -> Resource.Idle
            Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(illuvialsValue.error)
            is Resource.Success -> {
                // The filter list is bucketed by concrete type below; a filter of any other type
                // is dropped and never applied.
                val filtersToApply = filters.getFiltersToApply()

                // Filters of the same kind are OR-ed, the resulting groups are AND-ed
                val allFilters: MutableList<ListIlluvialFilter> = mutableListOf()
                val affinityFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<AffinityListIlluvialFilter>()
                )
                // An OR group is added only when it has members, so a kind with nothing selected
                // does not take part in the AND.
                if (affinityFilter.filters.isNotEmpty())
                    allFilters.add(affinityFilter)
                val clazzFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<ClazzListIlluvialFilter>()
                )
                if (clazzFilter.filters.isNotEmpty())
                    allFilters.add(clazzFilter)
                val tierFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<TierListIlluvialFilter>()
                )
                if (tierFilter.filters.isNotEmpty())
                    allFilters.add(tierFilter)
                val stageFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<StageIlluvialFilter>()
                )
                if (stageFilter.filters.isNotEmpty())
                    allFilters.add(stageFilter)
                val masteryPointsFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<MasteryPointsListIlluvialFilter>()
                )
                if (masteryPointsFilter.filters.isNotEmpty())
                    allFilters.add(masteryPointsFilter)
                val queryFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<QueryListIlluvialFilter>()
                )
                if (queryFilter.filters.isNotEmpty())
                    allFilters.add(queryFilter)

                val andFilter = AndListIlluvialFilter(allFilters)

                // With no selected filter of any kind the loaded list is returned as is, so an
                // empty AND group is never applied.
                if (andFilter.filters.isEmpty())
                    Resource.Success(illuvialsValue.data)
                else
                    Resource.Success(
                        andFilter.filterIlluvials(
                            illuvialsValue.data
                        )
                    )
            }
        }
    }

    val totalIlluvialsCount get() = when (illuvials) {
        is Resource.Success -> illuvials.data.size
        else -> 0
    }

    /**
     * Any state other than Success counts as zero, the same as the total count, so the counts read
     * 0 while loading or on error.
     */
    val filteredIlluvialsCount get() = when (val f = filteredIlluvials) {
        is Resource.Success -> f.data.size
        else -> 0
    }

    val filtersList get() = listOf(
        filters.affinity,
        filters.clazz,
        filters.tier,
        filters.stage,
        filters.masteryPoints
    )

    /**
     * The query is checked on its own because it is not part of filtersList; a query made only of
     * whitespace does not count as a selection.
     */
    val areSelectedFilters get() = filtersList.any {
        it.selectedQuantity > 0
    } || filters.query.isNotBlank()

    companion object {
        // Lens over the route field, so an update replaces only route through copy and keeps the
        // other fields.
        val route
            get() = Lens<IlluviumGalleryState, IlluviumGalleryRoute?>(
                { it.route },
                { s, r -> s.copy(route = r) }
            )
    }
}
