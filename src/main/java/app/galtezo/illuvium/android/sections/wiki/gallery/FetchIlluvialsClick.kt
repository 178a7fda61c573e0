/*
 * Wraps the store so that calling this object sends one FetchIlluvials action, letting it serve
 * wherever a no-argument click callback is expected.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.compose.architecture.ViewStore

internal class FetchIlluvialsClick(private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): () -> Unit {
    override fun invoke() {
        store.send(IlluviumGalleryAction.FetchIlluvials)
    }
}
