/*
 * Holds the root state and builds the root reducer. AppState starts on the wiki route, with the
 * wiki showing a fresh Illuvium gallery. Lenses read its wiki and auth slices and replace them by
 * copy. The reducer getter lifts the wiki and auth reducers onto AppState through those lenses,
 * the action prisms and the environment getters. It then combines them with a navigation reducer
 * and a reducer that reacts to auth token changes. A token change becomes an effect that
 * dispatches a gallery fetch, so the gallery fetches its illuvials again.
 */
package app.galtezo.illuvium.common.root

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.wiki.WikiAction
import app.galtezo.illuvium.common.wiki.WikiRoute
import app.galtezo.illuvium.common.wiki.WikiState
import app.galtezo.illuvium.common.wiki.reducer
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.ReducerResult
import com.galtezo.mgframework.architecture.StateModifier
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthState
import com.galtezo.mgframework.features.auth.core.reducer

data class AppState(
  val route: AppRoute = AppRoute.Wiki,
  val wikiState: WikiState = WikiState(WikiRoute.IlluviumGallery(IlluviumGalleryState())),
  val authState: AuthState = AuthState()
) {
  companion object {
    fun newState(): AppState = AppState()

    val wiki: Lens<AppState, WikiState>
      get() = Lens(AppState::wikiState) { s, f -> s.copy(wikiState = f) }

    val auth: Lens<AppState, AuthState>
      get() = Lens(AppState::authState) { s, f -> s.copy(authState = f) }
  }
}

/**
 * Built anew on each access, since this is a getter with no caching.
 */
val AppState.Companion.reducer: Reducer<AppState, AppAction, AppEnvironment>
    get() {
        val authStateReducer = AuthState.reducer.pullback(
            toLocalState = AppState.auth,
            toLocalAction = AppAction.auth,
            toLocalEnvironment = AppEnvironment::authEnvironment,
        )

        val wikiReducer = WikiState.reducer.pullback(
            toLocalState = AppState.wiki,
            toLocalAction = AppAction.wiki,
            toLocalEnvironment = AppEnvironment::wikiEnvironment,
        )

        val appReducer: Reducer<AppState, AppAction, AppEnvironment> = Reducer { state, action, _ ->
            when (action) {
                is AppAction.SetNavigation -> withNoEffect(state.copy(route = action.route))
                is AppAction.Wiki -> withNoEffect(state)
                is AppAction.Auth -> withNoEffect(state)
            }
        }

        val authWrapperReducer: Reducer<AppState, AppAction, AppEnvironment> = Reducer { state, action, env ->
            if (action is AppAction.Auth) authReducer(this, state, action, env)
            else withNoEffect(state)
        }

        return Reducer.combine(
            appReducer,
            wikiReducer,
            Reducer.combine(authStateReducer, authWrapperReducer),
        )
    }

private fun authReducer(
    modifier: StateModifier<AppState>,
    state: AppState,
    action: AppAction.Auth,
    env: AppEnvironment,
): ReducerResult<AppState, AppAction> {
    // Only a token change triggers work. For example, AuthTokenChanged yields an effect that sends
    // Wiki(IlluviumGallery(FetchIlluvials)), while any other auth action passes through unchanged.
    if (action.action is AuthAction.AuthTokenChanged) {
        return modifier.withEffect(
            state,
            Effect.merge(
                Effect<AppAction>(AppAction.Wiki(WikiAction.IlluviumGallery(IlluviumGalleryAction.FetchIlluvials)))
            )
        )
    }
    return modifier.withNoEffect(state)
}
