package app.galtezo.illuvium.common.wiki

import com.galtezo.mgframework.architecture.Lens

/**
 * A null route means no wiki page is open.
 */
data class WikiState(
    val route: WikiRoute? = null,
) {
    companion object {
        /**
         * Setting null through update closes the current wiki page.
         */
        val route
            get() = Lens<WikiState, WikiRoute?>(
                get = { state -> state.route },
                update = { state, route -> state.copy(route = route) }
            )
    }
}
