/*
 * Hosts the wiki as a Voyager screen whose content gets a Hilt view-model store and renders Page
 * with it. Page wraps a Scaffold around a NavigationLink bound to the state's route. While that
 * route is the IlluviumGallery case, a child store scoped to the gallery state and actions is
 * derived from the parent and handed to the gallery page. Child state is read through a lens on
 * route composed with a prism. Gallery actions are wrapped as WikiAction.IlluviumGallery before
 * they reach the parent store.
 */
package app.galtezo.illuvium.android.sections.wiki

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.screen.Screen
import android.app.Activity
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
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

class WikiPage : Screen {
    @Composable
    override fun Content() {
        // Page takes the general Store type rather than WikiViewStore, so any store of WikiState
        // and WikiAction can drive it.
        val model = hiltViewModel<WikiViewStore>()
        Page(model)
    }
}

@Composable
internal fun Page(store: Store<WikiState, WikiAction>) {

    val scaffoldState = rememberScaffoldState()
    // The cast throws if the composition's context is not an Activity; the Activity is needed so
    // that onNavigate can call finish.
    val activity = LocalContext.current as Activity

    WithViewStore(store) { viewStore ->
        Scaffold(
            scaffoldState = scaffoldState
        ) {
            // When the route stops matching IlluviumGallery, onNavigate closes the activity, so
            // leaving the gallery exits the wiki screen rather than showing an empty page.
            NavigationLink(
                unwrap = viewStore.actionlessBinding { it.route },
                case = Prism(
                    embed = { r: IlluviumGalleryState -> WikiRoute.IlluviumGallery(r) },
                    extract = { r: WikiRoute -> if (r is WikiRoute.IlluviumGallery) r.state else null }
                ),
                onNavigate = { isPresented: Boolean -> if (!isPresented) activity.finish() },
                destination = { nav, binding ->
                    val optional = Lens(WikiState::route) {
                            // The lens reads WikiState.route and writes it back with copy. Adding
                            // the prism narrows it to the gallery state, so extract yields null
                            // when the route is any other case.
                            s, c -> s.copy(c) }.asOptional().plus(Prism(
                        embed = { r: IlluviumGalleryState -> WikiRoute.IlluviumGallery(r) },
                        extract = { r: WikiRoute -> if (r is WikiRoute.IlluviumGallery) r.state else null }
                    ))
                    store.derived(
                        deriveState = optional.extract,
                        embedAction = Prism<WikiAction, IlluviumGalleryAction>(
                            embed = { r -> WikiAction.IlluviumGallery(r)},
                            extract = { r: WikiAction -> if (r is WikiAction.IlluviumGallery) r.action else null }
                        ).embed
                    ).apply {
                        // The fetch goes through the derived store, so the parent receives it
                        // wrapped as WikiAction.IlluviumGallery(FetchIlluvials).
                        send(IlluviumGalleryAction.FetchIlluvials)
                    }.let { store ->
                        IlluviumGalleryPage(
                            store = store,
                            navBinding = nav
                        )
                    }

                }
            ) { }
        }
    }
}
