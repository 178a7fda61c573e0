/*
 * Closes the filter dialog by sending CloseFilter to the gallery view store when the dialog asks
 * to be dismissed.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class DialogDismissCallback(private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): () -> Unit {
    override fun invoke() {
        // ScrimClickCallback sends this same action, so closing from the dialog and closing from
        // the scrim look alike to the store.
        viewStore.send(IlluviumGalleryAction.CloseFilter)
    }
}
