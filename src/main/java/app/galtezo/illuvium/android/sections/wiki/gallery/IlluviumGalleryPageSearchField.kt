/*
 * Draws the decoration around a search text field: a rounded, tinted row holding a search icon, a
 * hint placeholder and the caller's inner text field. The store is only read, never sent to. Its
 * current filter query decides whether the hint is drawn during composition. The instance is
 * invoked with the inner text field lambda, which is placed in the same Box as the hint so both
 * occupy the same spot.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.resources.MR
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.sRegularBody
import com.galtezo.mgframework.compose.designSystem.tokens.poppins

class IlluviumGalleryPageSearchField(
    private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The first 16dp padding comes before the background, so the tinted rounded shape is inset
        // from the edges. The second padding then insets the icon and text inside that shape, for
        // example 16dp sideways and 8dp vertically.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(GaltezoColors.neutral90, MaterialTheme.shapes.medium)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon with no content description, sized 16dp and tinted the same as the
            // hint text.
            Icon(
                imageVector = Icons.Default.Search,
                null,
                Modifier.size(16.dp),
                tint = GaltezoColors.neutral50
            )

            // The Box stacks its children at the top start, so the hint and the text field overlap
            // instead of sitting side by side.
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // Placeholder shown while the search query is empty
                if (store.state.filters.query.isEmpty()) {
                    Text(
                        text = getStringResource(MR.strings.Gallery_SearchHint),
                        color = GaltezoColors.neutral50,
                        style = MaterialTheme.typography.sRegularBody
                            .copy(fontFamily = poppins)
                    )
                }

                // This is drawn after the hint, so it is layered above it. A text field's
                // decoration must call it once for the editable text to appear.
                innerTextField()
            }
        }
    }
}
