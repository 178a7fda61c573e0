/*
 * Fills a lazy grid with gallery cards, chosen by the state of the filtered illuvial resource held
 * in the view store. Idle or loading shows two fake placeholder cards. An error, or a successful
 * but empty list, shows one full item. A non-empty list shows one keyed card per illuvial. Each
 * real card is wrapped in a navigation link to a detail page whose store is derived from the
 * shared gallery store.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.lazy.grid.LazyGridScope

import app.galtezo.illuvium.android.sections.illuviumDetail.IlluviumDetailPage
import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother
import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.architecture.utils.Resource
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.navigation.NavigationLink

/**
 * Holds the view store, read for the current state and for bindings, and the underlying store,
 * from which each detail page's scoped store is derived. Because it is a function type, an
 * instance can be passed wherever grid content is expected.
 */
internal class IlluviumGalleryGridContent(
    private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
    private val store: Store<IlluviumGalleryState, IlluviumGalleryAction>
) : (LazyGridScope) -> Unit {

    override fun invoke(lazyGrid: LazyGridScope) = with(lazyGrid) {
        val resource = viewStore.state.filteredIlluvials
        // Resource states that match none of these branches add no items, which leaves the grid
        // empty.
        if (resource == Resource.Idle || resource == Resource.Loading) {
            // Placeholder cards shown while the list is not available yet
            val fakes = listOf<ListIlluvial>(
                FakeListIlluvialObjectMother.rake,
                FakeListIlluvialObjectMother.kukka
            )
            items(
                count = fakes.count()
            ) {
                // This is the only branch that passes isLoading as true, marking these cards as
                // placeholders.
                IlluviumGalleryItem(fakes[it], isLoading = true)
            }
        } else if (resource is Resource.Error) {
            item {
                with(GalleryErrorItem(viewStore)) { invoke() }
            }
        } else if (resource is Resource.Success) {
            val illuvials = resource.data
            // A successful but empty result falls through to the single empty-state item below
            // instead of an empty grid.
            if (illuvials.isNotEmpty()) {
                // Keying each item by ListIlluvialIdKey keeps item state attached to the right
                // illuvial when the filtered list reorders or shrinks; keys must be unique within
                // the list.
                items(
                    count = illuvials.count(),
                    key = { ListIlluvialIdKey(illuvials[it]) }
                ) {
                    // The destination's store views the gallery state through its route and
                    // narrows that route to the illuvial-detail case. It also embeds the detail
                    // page's actions back into gallery actions, so the page works on the gallery
                    // store's state instead of its own.
                    val illuvial = illuvials[it]
                    // Whether this link is active comes from SelectedIlluvialId, and toggling it is
                    // sent as a SetNavigation action rather than set directly.
                    NavigationLink(
                        tag = illuvial.id,
                        selection = viewStore.binding(
                            get = SelectedIlluvialId,
                            sendAction = TagToNavigation
                        ),
                        destination = { nav ->
                            IlluviumDetailPage(
                                store =
                                    store.derived(
                                        deriveState = Lens(DetailPageStateToRoute, DetailPageStateWithRoute)
                                            .asOptional()
                                            .plus(Prism(DetailPageIlluvialDetailToRoute, DetailPageRouteToIlluvialDetail))
                                            .extract,
                                        embedAction = Prism(IlluviumDetailToAction, ActionToIlluviumDetail)
                                            .embed
                                    ),
                                navBinding = nav
                            )
                        }
                    ) {
                        // Real cards are built without the isLoading argument that the
                        // placeholders pass.
                        IlluviumGalleryItem(illuvial)
                    }
                }
            } else {
                item(content = IlluviumGalleryPageLambdas.emptyErrorItem)
            }
        }
    }
}
