/*
 * Handles a keyboard action by hiding the software keyboard and then clearing focus.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class IlluviumGalleryPageKeyboardHandler(
    private val keyBoard: SoftwareKeyboardController?,
    private val focus: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The controller can be null, and then only focus is cleared.
        keyBoard?.hide()
        focus.clearFocus()
    }
}
