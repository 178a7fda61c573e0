/*
 * Handles a tap on the dark scrim around the filter dialog by sending CloseFilter, the same action
 * DialogDismissCallback sends.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class ScrimClickCallback(private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): () -> Unit {
    override fun invoke() {
        viewStore.send(IlluviumGalleryAction.CloseFilter)
    }
}
