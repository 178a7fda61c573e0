/*
 * Keeps the wiki's current route and reduces wiki actions over it. A navigation step replaces the
 * route and emits no effect. It is combined with the gallery reducer, pulled back through the
 * route lens made optional and joined to the gallery prism, with its environment narrowed to
 * illuviumGalleryEnvironment.
 */
package app.galtezo.illuvium.common.wiki

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.illuvium.gallery.reducer
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.asOptional

/**
 * A null route means no page is shown.
 */
data class WikiState(
    val route: WikiRoute? = null,
) {
    companion object {
        /**
         * The reducer chains asOptional and the gallery prism onto this lens to reach gallery
         * state.
         */
        val route
            get() = Lens<WikiState, WikiRoute?>(
                get = { state -> state.route },
                set = { state, route -> state.copy(route = route) }
            )
    }
}

/**
 * SetNavigation swaps the route; gallery actions reach the gallery reducer only while the route is
 * IlluviumGallery.
 */
val WikiState.Companion.reducer: Reducer<WikiState, WikiAction, WikiEnvironment>
    get() = Reducer.combine(
        Reducer { state, action, _ ->
            when (action) {
                is WikiAction.SetNavigation -> state.copy(route = action.route).withNoEffect()
                is WikiAction.IlluviumGallery -> state.withNoEffect()
            }
        },
        IlluviumGalleryState.reducer.pullback(
            toLocalState = WikiState.route.asOptional().plus(WikiRoute.illuviumGallery),
            toLocalAction = WikiAction.illuviumGallery,
            toLocalEnvironment = WikiEnvironment::illuviumGalleryEnvironment,
        )
    )
