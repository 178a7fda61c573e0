/*
 * Holds the state of one illuvial detail screen and the reducer that drives it. The reducer
 * handles opening and closing a nested detail route, toggling advanced details, fetching the full
 * illuvial, and sending analytics. Reducer.recurse passes the reducer to itself as red, and red is
 * pulled back onto the nested route, so a detail opened from this screen runs the same logic on
 * its own state. A fake environment waits and then returns a fixed illuvial.
 */
package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.architecture.eraseToEffect
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider
import kotlinx.coroutines.delay

/**
 * resource starts at Idle and changes only in the fetch handling below. A null route means no
 * nested detail is open.
 */
data class IlluviumDetailState(
    val illuvial: IlluvialDetail,
    val resource: Resource = Resource.Idle,
    val showAdvancedDetails: Boolean = false,
    val route: IlluviumDetailRoute? = null
) {

    /**
     * FetchIlluvialDetail sets Loading, then the fetch result moves it to Loaded on success or to
     * Error on failure.
     */
    enum class Resource {
        Idle, Loading, Error, Loaded
    }

    companion object {
        /**
         * Joined with the asOptional step and IlluviumDetailRoute.illuvialDetail, this lens
         * reaches the nested state that the pullback works on.
         */
        val route: Lens<IlluviumDetailState, IlluviumDetailRoute?>
            get() = Lens(
                { it.route },
                { s, route -> s.copy(route = route) }
            )
    }

}

val IlluviumDetailState.Companion.reducer: Reducer<IlluviumDetailState, IlluviumDetailAction, IlluviumDetailEnvironment>
    get() = Reducer.recurse { red, state, action, env ->
        Reducer.combine<IlluviumDetailState, IlluviumDetailAction, IlluviumDetailEnvironment>(
            Reducer { state, action, env ->
                when (action) {
                    is IlluviumDetailAction.SetNavigation -> when (action.tag) {
                        is IlluviumDetailRoute.Tag.IlluvialDetail -> {
                            // The nested screen starts from a partial detail built from the simple
                            // illuvial, with resource Idle until the fetch below runs.
                            val illuvial = action.tag
                                .simpleIlluvial.toIncompleteDetail()
                            // The fetch is wrapped in IlluviumDetail, so this level ignores it as
                            // a no-op and the pullback sends it to the nested state. Tracking is
                            // merged in alongside it.
                            state.copy(route = IlluviumDetailRoute.IlluvialDetail(IlluviumDetailState(illuvial))).withEffect(
                                Effect.merge(
                                    Effect<IlluviumDetailAction>(IlluviumDetailAction.IlluviumDetail(IlluviumDetailAction.FetchIlluvialDetail)),
                                    Effect.fireAndForget {
                                        env.trackDidTapIlluvial(
                                            illuvial.id,
                                            illuvial.name,
                                            IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_PAGE,
                                            false,
                                        )
                                    }
                                )
                            )
                        }
                        // A null tag closes the nested detail by clearing route.
                        null -> state.copy(route = null).withNoEffect()
                    }
                    is IlluviumDetailAction.ToggleAdvancedDetails ->
                        state.copy(showAdvancedDetails = !state.showAdvancedDetails).withEffect(
                            if (!state.showAdvancedDetails) Effect.fireAndForget {
                                // The check reads the old flag, so tracking fires only when
                                // details go from hidden to shown. For example, false becomes true
                                // and the tap is tracked, while true becomes false and nothing is
                                // tracked.
                                env.trackDidTapAdditionalDetails(
                                    state.illuvial.id,
                                    state.illuvial.name
                                )
                            } else Effect.none()
                        )
                    is IlluviumDetailAction.IlluvialDetailSuccess ->
                        state.copy(
                            illuvial = action.illuvial,
                            resource = IlluviumDetailState.Resource.Loaded
                        ).withNoEffect()
                    is IlluviumDetailAction.IlluvialDetailError ->
                        state.copy(resource = IlluviumDetailState.Resource.Error).withNoEffect()
                    // Sets Loading, then turns the fetch Result into IlluvialDetailSuccess, which
                    // replaces illuvial and sets Loaded, or into IlluvialDetailError. The fetch
                    // runs on the io scheduler and its result arrives on the main scheduler.
                    IlluviumDetailAction.FetchIlluvialDetail ->
                        state.copy(resource = IlluviumDetailState.Resource.Loading).withEffect(
                            Effect.suspendedResult {
                                // The id comes from the state at the moment this action is
                                // reduced.
                                env.fetchIlluvialDetails(state.illuvial.id)
                            }.map<IlluviumDetailAction>(IlluviumDetailAction::IlluvialDetailSuccess)
                                .catch(IlluviumDetailAction::IlluvialDetailError)
                                .subscribeOn(env.ioScheduler)
                                .observeOn(env.mainScheduler)
                                .eraseToEffect()
                        )
                    is IlluviumDetailAction.IlluviumDetail -> state.withNoEffect()
                    // Only tracks the tap and leaves the state as it is.
                    IlluviumDetailAction.DidTapOmegaAbility ->
                        state.withEffect(Effect.fireAndForget {
                            env.trackDidTapOmegaAbility(state.illuvial.id, state.illuvial.name)
                        })
                }
            },
            // Runs this same reducer on the nested detail route opened from this screen
            red._pullback(
                IlluviumDetailState.route.asOptional() + IlluviumDetailRoute.illuvialDetail,
                IlluviumDetailAction.illuviumDetail
            ) { globalEnvironment -> globalEnvironment },
        ).run(state, action, env)
    }

/**
 * Each fetch in this environment waits 5000 ms and then succeeds, and analytics go to a provider
 * built with an empty list.
 */
val IlluviumDetailEnvironment.Companion.fakeSuccess: IlluviumDetailEnvironment
    get() = IlluviumDetailEnvironment(
        ioScheduler,
        mainScheduler,
        RootAnalyticsProvider(emptyList()),
        {
            // Simulates a slow fetch before returning a fixed illuvial
            delay(5000L)
            // Always returns the same illuvial, whatever id is asked for.
            Result.success(
                FakeIlluvialDetailObjectMother.scarabok
            )
        }
    )
