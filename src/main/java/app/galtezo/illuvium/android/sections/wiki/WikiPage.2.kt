package app.galtezo.illuvium.android.sections.wiki

import android.app.Activity
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.galtezo.illuvium.android.sections.wiki.gallery.IlluviumGalleryPage
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.wiki.WikiAction
import app.galtezo.illuvium.common.wiki.WikiRoute
import app.galtezo.illuvium.common.wiki.WikiState
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.compose.architecture.WithViewStore
import com.galtezo.mgframework.compose.navigation.NavigationLink

/**
 * Wraps the wiki store in a scaffold and shows the gallery page only while the route is
 * IlluviumGallery.
 */
@Composable
internal fun Page(store: Store<WikiState, WikiAction>) {

    val state = rememberScaffoldState()
    // The cast throws ClassCastException if this composable is hosted by a context that is not an
    // Activity, such as a wrapped context.
    val activity = LocalContext.current as Activity

    WithViewStore(store) { viewStore ->
        Scaffold(
            scaffoldState = state
        ) {
            // When the route stops matching IlluviumGallery, deselect closes the activity, so
            // leaving the gallery exits the wiki screen rather than showing an empty page.
            NavigationLink(
                route = viewStore.actionlessBinding { it.route },
                prism = Prism(
                    embed = { r: IlluviumGalleryState -> WikiRoute.IlluviumGallery(r) },
                    extract = { r: WikiRoute -> if (r is WikiRoute.IlluviumGallery) r.state else null }
                ),
                deselect = { activity.finish() },
                destination = { nav, binding ->
                    val optional = asOptional(Lens(WikiState::route) {
                            // The setter replaces the whole route, so writing the gallery state
                            // back always leaves the route at IlluviumGallery.
                            s, c -> s.copy(c) }).plus(Prism(
                        embed = { r: IlluviumGalleryState -> WikiRoute.IlluviumGallery(r) },
                        extract = { r: WikiRoute -> if (r is WikiRoute.IlluviumGallery) r.state else null }
                    ))
                    store.derived(
                        extract = optional.extract,
                        embed = Prism<IlluviumGalleryAction, WikiAction>(
                            embed = { r -> WikiAction.IlluviumGallery(r)},
                            extract = { r: WikiAction -> if (r is WikiAction.IlluviumGallery) r.action else null }
                        ).embed
                    ).apply {
                        // This send is issued inside the destination lambda, so every time that
                        // lambda runs a new FetchIlluvials is dispatched to the freshly derived
                        // store, not only once per navigation.
                        send(IlluviumGalleryAction.FetchIlluvials)
                    }.let { store ->
                        IlluviumGalleryPage(
                            store = store,
                            dismiss = nav
                        )
                    }

                }
            ) { }
        }
    }
}
