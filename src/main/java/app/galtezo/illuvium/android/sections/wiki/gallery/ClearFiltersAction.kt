/*
 * Sends the clear-all-filters action to the gallery store, then hides the soft keyboard and drops
 * focus. It is a no-argument function, so it can be passed directly as a click callback.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.compose.architecture.ViewStore

internal class ClearFiltersAction(
    private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
    private val keyBoard: SoftwareKeyboardController?,
    private val focus: FocusManager,
) : () -> Unit {
    override fun invoke() {
        store.send(IlluviumGalleryAction.ClearAllFilters)
        // The keyboard controller may be null; then only the store update and focus clearing
        // happen.
        keyBoard?.hide()
        focus.clearFocus()
    }
}
