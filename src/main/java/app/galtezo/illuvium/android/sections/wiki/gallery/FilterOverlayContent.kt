/*
 * Draws the dimmed layer shown over the gallery while a filter is open, with the filter dialog
 * centred inside it. A tap on the dark area sends CloseFilter through ScrimClickCallback. The
 * dialog gets three callbacks that save, clear or close, each wrapping the same view store. Which
 * filter the dialog shows is read from the view store state on each composition.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class FilterOverlayContent(
    private val interactionSource: MutableInteractionSource,
    private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Fills the screen with black at 60% alpha; passing indication = null means a tap on the
        // scrim draws no press effect.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = 0.6f)
                )
                .clickable(
                    onClick = ScrimClickCallback(viewStore),
                    interactionSource = interactionSource,
                    indication = null,
                )
            ,
            contentAlignment = Alignment.Center
        ) {
            // When openedFilter is null the box draws only the scrim and no dialog.
            viewStore.state.openedFilter?.let { filter ->
                IlluviumGalleryFilterDialog(
                    filter = filter,
                    onSave = UpdateFilterCallback(viewStore),
                    onClear = ClearFilterGroupCallback(viewStore),
                    onClose = DialogDismissCallback(viewStore),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}
