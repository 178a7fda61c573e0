/*
 * Keeps the gallery screen's state: the fetched illuvials, the filter selections, which filter
 * sheet is open and an optional detail route. A filtered view of the list is derived from that
 * state on each read. The reducer turns gallery actions into new state plus effects. A fetch sets
 * Loading, runs env.fetchIlluvials on the io scheduler and feeds the outcome back as a success or
 * error action on the main scheduler. On success the affinity, class, tier and stage filter groups
 * are rebuilt from the data. Detail actions reach the detail reducer through the route lens, and
 * only while a detail route is set.
 */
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
import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import app.galtezo.illuvium.common.illuvium.detail.fakeSuccess
import app.galtezo.illuvium.common.illuvium.detail.reducer
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilter
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.architecture.eraseToEffect
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider
import kotlinx.coroutines.delay

/**
 * Defaults give an empty screen: nothing fetched yet (Idle), fresh filters, no filter sheet open
 * (openedFilter null) and no detail shown (route null).
 */
data class IlluviumGalleryState(
    val illuvials: Resource<List<ListIlluvial>> = Resource.Idle,
    val filters: IlluviumGalleryFilters = IlluviumGalleryFilters.newState(),
    val openedFilter: SelectableListIlluvialFilterGroup<*>? = null,
    val route: IlluviumGalleryRoute? = null
) {

    /**
     * Not cached, so every access reruns the whole filter pass over the list. Idle and Loading
     * pass straight through, and an Error is rewrapped with the same error value.
     */
    val filteredIlluvials: Resource<List<ListIlluvial>> get() {
        val illuvialsValue = illuvials
        return when (illuvialsValue) {
            Resource.Idle -> Resource.Idle
            Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(illuvialsValue.error)
            is Resource.Success -> {
                val filtersToApply = filters.filtersToApply

                // Filters of the same kind are OR-ed, the resulting groups are AND-ed
                val allFilters: MutableList<ListIlluvialFilter> = mutableListOf()
                // For example, two selected affinities and one selected tier become
                // AND(OR(affinity1, affinity2), OR(tier1)). An illuvial must then match either
                // affinity and also that tier.
                val affinityFilter = OrListIlluvialFilter(
                    filtersToApply.filterIsInstance<AffinityListIlluvialFilter>()
                )
                // A kind with nothing selected is left out of allFilters, so it puts no limit on
                // the result. The same check repeats for each kind below.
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

                // Up to six groups can end up in the AND: affinity, class, tier, stage, mastery
                // points and query.
                val andFilter = AndListIlluvialFilter(allFilters)

                // When no kind contributed a group, the loaded list is returned as it is, without
                // calling filterIlluvials.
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

    /**
     * Reads 0 while Idle, Loading or Error, not only when the list is empty.
     */
    val totalIlluvialsCount get() = when (illuvials) {
        is Resource.Success -> illuvials.data.size
        else -> 0
    }

    /**
     * Each read evaluates filteredIlluvials again, so it repeats the full filtering.
     */
    val filteredIlluvialsCount get() = when (val f = filteredIlluvials) {
        is Resource.Success -> f.data.size
        else -> 0
    }

    /**
     * Lists the five selectable groups in display order. The free-text query is not a group and is
     * checked on its own in areSelectedFilters.
     */
    val filtersList get() = listOf(
        filters.affinity,
        filters.clazz,
        filters.tier,
        filters.stage,
        filters.masteryPoints
    )

    /**
     * True when any group has at least one selection or the query has visible text. A query made
     * only of whitespace counts as no filter.
     */
    val areSelectedFilters get() = filtersList.any {
        it.selectedQuantity > 0
    } || filters.query.isNotBlank()

    companion object {
        // A new Lens is built on each access. The reducer's pullback uses it to reach the optional
        // route and, through that, the detail state.
        val route
            get() = Lens<IlluviumGalleryState, IlluviumGalleryRoute?>(
                { it.route },
                { s, r -> s.copy(route = r) }
            )
    }
}

/**
 * Combines the gallery's own reducer with the detail reducer pulled back onto this state. Detail
 * actions and detail state only connect through that pullback.
 */
internal val IlluviumGalleryState.Companion.reducer: Reducer<IlluviumGalleryState, IlluviumGalleryAction, IlluviumGalleryEnvironment>
    get() = Reducer.combine(
        Reducer { state, action, env ->
            when (action) {
                // Loading is set at once. The previous list and filters stay in state until a
                // success or error action replaces the list.
                IlluviumGalleryAction.FetchIlluvials -> {
                    state.copy(illuvials = Resource.Loading)
                        .withEffect(
                            Effect.suspendedResult { env.fetchIlluvials() }
                                .map<IlluviumGalleryAction> { IlluviumGalleryAction.IlluvialsSuccess(it) }
                                .catch { IlluviumGalleryAction.IlluvialsError(it) }
                                .subscribeOn(env.ioScheduler)
                                .observeOn(env.mainScheduler)
                                .eraseToEffect()
                        )
                }
                is IlluviumGalleryAction.IlluvialsError -> {
                    // The error replaces the Resource, so a list loaded earlier is no longer
                    // reachable from illuvials.
                    state.copy(illuvials = Resource.Error(action.error))
                        .withNoEffect()
                }
                is IlluviumGalleryAction.IlluvialsSuccess -> {
                    // The raw list is stored unfiltered. Filtering happens only when
                    // filteredIlluvials is read.
                    val illuvials = Resource.Success(action.illuvials)

                    // Keeps one filter per affinity id, in order of first appearance, all
                    // unselected. For example, affinities A, B, A across three illuvials give
                    // filters A and B.
                    val affinityFilters = action.illuvials
                        .map { it.affinity }
                        .distinctBy { it.id }
                        .map { AffinityListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Affinity(this)
                        }

                    // Class filters are built the same way as affinity filters: unique by id, in
                    // first-seen order, unselected.
                    val classFilters = action.illuvials
                        .map { it.clazz }
                        .distinctBy { it.id }
                        .map { ClazzListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Clazz(filters = this)
                        }

                    // Tiers are made unique by value and sorted ascending, so tiers 3, 1, 3 give
                    // filters for 1 and 3.
                    val tierFilters = action.illuvials
                        .map { it.tier }
                        .distinct()
                        .sorted()
                        .map { TierListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Tier(filters = this)
                        }

                    // Stages follow the same distinct-then-sorted rule as tiers.
                    val stageFilters = action.illuvials
                        .map { it.stage }
                        .distinct()
                        .sorted()
                        .map { StageIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Stage(filters = this)
                        }

                    // Only the four rebuilt groups are replaced. The query and masteryPoints carry
                    // over, while any earlier selections in the four groups are lost on a refetch.
                    state
                        .copy(
                            illuvials = illuvials,
                            filters = state.filters.copy(
                                affinity = affinityFilters,
                                clazz = classFilters,
                                tier = tierFilters,
                                stage = stageFilters
                            )
                        )
                        .withNoEffect()
                }
                is IlluviumGalleryAction.UpdateFilter -> {
                    // newFilters is computed once so the state and the tracking effect see the
                    // same value.
                    val newFilters = state.filters.updateFilterGroup(action.filter)
                    state
                        .copy(filters = newFilters)
                        .withEffect(
                            Effect.fireAndForget {
                                // Tracking reads newFilters so the event reflects the filter just
                                // applied. Tier and size are always reported as unset.
                                env.trackDidFilterIlluvials(
                                    illuvialName = newFilters.query,
                                    clazz = newFilters.clazz.selectedQuantity > 0,
                                    affinity = newFilters.affinity.selectedQuantity > 0,
                                    tier = false,
                                    size = false,
                                    masteryPoints = newFilters.masteryPoints.filter != null
                                )
                            }
                        )
                }
                is IlluviumGalleryAction.ClearFilterGroup -> {
                    // Clears only the group carried by the action and leaves the other groups and
                    // the query untouched.
                    state
                        .copy(filters = state.filters.clearFilterGroup(action.filterGroup))
                        .withNoEffect()
                }
                // Query and every filter group are reset, but openedFilter is left as it is, so
                // an open filter stays open.
                IlluviumGalleryAction.ClearAllFilters -> {
                    // Each group is cleared through clearFilterGroup, and the matching field is
                    // read back from the Filters it returns.
                    state
                        .copy(
                            filters = state.filters.copy(
                                query = "",
                                affinity = state.filters.clearFilterGroup(state.filters.affinity).affinity,
                                clazz = state.filters.clearFilterGroup(state.filters.clazz).clazz,
                                tier = state.filters.clearFilterGroup(state.filters.tier).tier,
                                stage = state.filters.clearFilterGroup(state.filters.stage).stage,
                                masteryPoints = state.filters.clearFilterGroup(state.filters.masteryPoints).masteryPoints
                            )
                        )
                        .withNoEffect()
                }
                is IlluviumGalleryAction.ChangeSearchInput -> {
                    // The input is stored exactly as typed, and blank text still counts as no
                    // filter in areSelectedFilters.
                    state
                        .copy(filters = state.filters.copy(query = action.input))
                        .withNoEffect()
                }
                is IlluviumGalleryAction.OpenFilter -> {
                    // Only records which group's sheet is open. Selections change through
                    // UpdateFilter.
                    state
                        .copy(openedFilter = action.filterGroup)
                        .withNoEffect()
                }
                // Clearing openedFilter closes the sheet and keeps every selection.
                IlluviumGalleryAction.CloseFilter -> {
                    state
                        .copy(openedFilter = null)
                        .withNoEffect()
                }
                is IlluviumGalleryAction.SetNavigation -> {
                    // The tag picks the destination. A null tag means dismiss.
                    when (val tag = action.tag) {
                        is IlluviumGalleryRoute.Tag.IlluvialDetail -> {
                            // Precondition: the list must be loaded and must contain the tag's id.
                            // Otherwise getOrNull()!! or first throws.
                            val illuvial =
                                state.illuvials.getOrNull()!!.first { it.id == tag.illuvialId }
                            // The detail starts from the list item's incomplete data. The merged
                            // effect sends FetchIlluvialDetail wrapped as a gallery action, which
                            // the pullback routes to the detail reducer now that the route exists.
                            state
                                .copy(
                                    route = IlluviumGalleryRoute.IlluvialDetail(
                                        state = IlluviumDetailState(
                                            illuvial.toIncompleteDetail()
                                        )
                                    )
                                )
                                .withEffect(
                                    Effect.merge(
                                        Effect(IlluviumGalleryAction.IlluviumDetail(IlluviumDetailAction.FetchIlluvialDetail)),
                                        Effect.fireAndForget {
                                            // Reads the state from before this action. Navigation
                                            // does not change filters, so itsFiltered matches what
                                            // the user saw.
                                            env.trackDidTapIlluvial(
                                                illuvialId = illuvial.id,
                                                illuvialName = illuvial.name,
                                                from = IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_GALLERY,
                                                itsFiltered = state.areSelectedFilters,
                                            )
                                        }
                                    )
                                )
                        }
                        // Setting route to null removes the detail state, so the pulled-back
                        // detail reducer has nothing to act on.
                        null -> state
                            .copy(route = null)
                            .withNoEffect()
                    }
                }
                is IlluviumGalleryAction.IlluviumDetail -> {
                    // The gallery side changes nothing here, and the pulled-back detail reducer
                    // handles these actions.
                    state
                        .withNoEffect()
                }
            }
        },
        IlluviumDetailState.reducer.pullback(
            toLocalState = IlluviumGalleryState.route.asOptional()
                .plus(IlluviumGalleryRoute.illuvialDetail),
            toLocalAction = IlluviumGalleryAction.illuviumDetail,
            toLocalEnvironment = { it.illuviumDetailEnvironment }
        )
    )

/**
 * Test environment: fetching waits 3000 ms, then always succeeds with the same two illuvials.
 * Analytics has no providers, and detail uses its fake success environment.
 */
internal val IlluviumGalleryEnvironment.Companion.fakeEnvironment: IlluviumGalleryEnvironment
    get() = IlluviumGalleryEnvironment(
        ioScheduler = ioScheduler,
        mainScheduler = mainScheduler,
        analyticsTracker = RootAnalyticsProvider(emptyList()),
        fetchIlluvials = {
            delay(3000)

            Result.success(
                listOf(
                    FakeListIlluvialObjectMother.rake,
                    FakeListIlluvialObjectMother.kukka,
                )
            )
        },
        illuviumDetailEnvironment = IlluviumDetailEnvironment.fakeSuccess
    )
