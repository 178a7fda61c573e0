/*
 * Reports whether the filter dialog should be shown: true exactly when the view store state has an
 * opened filter, the same null check FilterOverlayContent uses to draw the dialog.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class ShowFilterDialogPredicate(private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): () -> Boolean {
    override fun invoke(): Boolean =
        viewStore.state.openedFilter != null
}
