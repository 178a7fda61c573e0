package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import app.galtezo.illuvium.common.illuvium.detail.fakeSuccess
import app.galtezo.illuvium.common.illuvium.detail.reducer
import app.galtezo.illuvium.common.illuvium.filters.AffinityListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.ClazzListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.filters.StageIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.TierListIlluvialFilter

import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.architecture.eraseToEffect
import com.galtezo.mgframework.architecture.utils.Resource
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider

import kotlinx.coroutines.delay

/**
 * Both reducers see every action. The gallery reducer only routes and wraps, while
 * IlluviumDetailState.reducer acts only when route is IlluvialDetail, reached through the optional
 * route and then the illuvialDetail case.
 */
internal val IlluviumGalleryState.Companion.reducer: Reducer<IlluviumGalleryState, IlluviumGalleryAction, IlluviumGalleryEnvironment>
    get() = Reducer.combine(
        Reducer { state, action, env ->
            when (action) {
                IlluviumGalleryAction.FetchIlluvials -> {
                    // The list becomes Loading, but the filters from an earlier success stay until
                    // the new result arrives. The fetch runs on the io scheduler, and its result
                    // action is delivered on the main scheduler.
                    state.copy(illuvials = Resource.Loading)
                        .withEffect(
                            Effect.suspendedResult { env.fetchIlluvials() }
                                .map { IlluviumGalleryAction.IlluvialsSuccess(it) }
                                .catch { IlluviumGalleryAction.IlluvialsError(it) }
                                .subscribeOn(env.ioScheduler)
                                .observeOn(env.mainScheduler)
                                .eraseToEffect()
                        )
                }
                is IlluviumGalleryAction.IlluvialsError -> {
                    // Only the list changes to Error. Filters from any earlier success are left in
                    // place.
                    state.copy(illuvials = Resource.Error(action.error))
                        .withNoEffect()
                }
                is IlluviumGalleryAction.IlluvialsSuccess -> {
                    val illuvials = Resource.Success(action.illuvials)

                    // There is one unselected filter per distinct affinity id, in the order of
                    // first appearance in the list. An empty list gives an empty group.
                    val affinityFilters = action.illuvials
                        .map { it.affinity }
                        .distinctBy { it.id }
                        .map { AffinityListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Affinity(this)
                        }

                    val classFilters = action.illuvials
                        .map { it.clazz }
                        .distinctBy { it.id }
                        .map { ClazzListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Clazz(filters = this)
                        }

                    // Tiers are deduplicated by value and sorted ascending, so tiers 3, 1, 3 give
                    // the filters 1, 3.
                    val tierFilters = action.illuvials
                        .map { it.tier }
                        .distinct()
                        .sorted()
                        .map { TierListIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Tier(filters = this)
                        }

                    // Stages follow the same rule as tiers: distinct values, ascending order.
                    val stageFilters = action.illuvials
                        .map { it.stage }
                        .distinct()
                        .sorted()
                        .map { StageIlluvialFilter(it) }
                        .map { SelectableListIlluvialFilter(isSelected = false, filter = it) }
                        .run {
                            SelectableListIlluvialFilterGroup.Stage(filters = this)
                        }

                    // Filter groups are rebuilt on every success, so earlier selections in
                    // affinity, class, tier and stage are dropped. query and masteryPoints are
                    // kept.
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
                    val newFilters = state.filters.updateFilterGroup(action.filter)
                    state
                        .copy(filters = newFilters)
                        .withEffect(
                            Effect.fireAndForget {
                                // Tracking reads newFilters so the event reflects the filter just
                                // applied. Skins and qualities are always reported as unset.
                                env.trackDidFilterIlluvials(
                                    text = newFilters.query,
                                    areClassesSet = newFilters.clazz.selectedQuantity > 0,
                                    areAffinitiesSet = newFilters.affinity.selectedQuantity > 0,
                                    areSkinsSet = false,
                                    areQualitiesSet = false,
                                    areMasterySet = newFilters.masteryPoints.filter != null
                                )
                            }
                        )
                }
                is IlluviumGalleryAction.ClearFilterGroup -> {
                    state
                        .copy(filters = state.filters.clearFilterGroup(action.filterGroup))
                        .withNoEffect()
                }
                // Query and every filter group are reset, but openFilterGroup is left as it is, so
                // an open filter stays open.
                IlluviumGalleryAction.ClearAllFilters -> {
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
                    // Typing updates only the query. Unlike UpdateFilter, it sends no tracking
                    // event.
                    state
                        .copy(filters = state.filters.copy(query = action.input))
                        .withNoEffect()
                }
                is IlluviumGalleryAction.OpenFilter -> {
                    state
                        .copy(openFilterGroup = action.filterGroup)
                        .withNoEffect()
                }
                IlluviumGalleryAction.CloseFilter -> {
                    state
                        .copy(openFilterGroup = null)
                        .withNoEffect()
                }
                is IlluviumGalleryAction.SetNavigation -> {
                    when (val tag = action.tag) {
                        is IlluviumGalleryRoute.Tag.IlluvialDetail -> {
                            // Preconditions: illuvials must already be Success and must contain
                            // the tapped id. getOrNull()!! throws while the list is Loading or
                            // Error, and first throws when no illuvial matches tag.illuvialId.
                            val illuvial =
                                state.illuvials.getOrNull()!!.first { it.id == tag.illuvialId }
                            state
                                .copy(
                                    route = IlluviumGalleryRoute.IlluvialDetail(
                                        illuviumDetailState = IlluviumDetailState(
                                            illuvial.toIncompleteDetail()
                                        )
                                    )
                                )
                                .withEffect(
                                    Effect.merge(
                                        Effect(IlluviumGalleryAction.IlluviumDetail(IlluviumDetailAction.FetchIlluvialDetail)),
                                        Effect.fireAndForget {
                                            env.trackDidTapIlluvial(
                                                illuviumId = illuvial.id,
                                                illuviumName = illuvial.name,
                                                from = IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_GALLERY,
                                                filtersEnabled = state.areSelectedFilters,
                                            )
                                        }
                                    )
                                )
                        }
                        // A null tag means the user left the detail. Clearing route also stops the
                        // detail reducer from acting on further actions.
                        null -> state
                            .copy(route = null)
                            .withNoEffect()
                    }
                }
                is IlluviumGalleryAction.IlluviumDetail -> {
                    // Nothing to do at this level. The pulled-back detail reducer below is what
                    // handles these wrapped actions, including the FetchIlluvialDetail sent on
                    // navigation.
                    state
                        .withNoEffect()
                }
            }
        },
        IlluviumDetailState.reducer.pullback(
            value = IlluviumGalleryState.route.asOptional()
                .plus(IlluviumGalleryRoute.illuvialDetail),
            action = IlluviumGalleryAction.illuviumDetail,
            asLocalValue = { it.illuviumDetailEnvironment }
        )
    )

/**
 * This fake waits 3000 ms before returning two fixed illuvials, which leaves time for the Loading
 * state to show. Its analytics provider has no destinations.
 */
internal val IlluviumGalleryEnvironment.Companion.fakeEnvironment: IlluviumGalleryEnvironment
    get() = IlluviumGalleryEnvironment(
        ioScheduler = ioScheduler,
        mainScheduler = mainScheduler,
        analyticsProvider = RootAnalyticsProvider(emptyList()),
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
