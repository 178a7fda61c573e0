/*
 * Lays out the gallery's lazy vertical grid, choosing its columns from the state of the filtered
 * illuvial list, read from the view store on each composition.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.utils.Resource
import com.galtezo.mgframework.compose.architecture.ViewStore

class GalleryGridContent(
    private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
    private val store: Store<IlluviumGalleryState, IlluviumGalleryAction>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Items come from IlluviumGalleryGridContent, which gets both the view store and the store;
        // this class only picks the column layout and spacing.
        LazyVerticalGrid(
            columns = when (val filteredIlluvials = viewStore.state.filteredIlluvials) {
                // Before anything has loaded, the grid already uses the same adaptive columns as a
                // filled result.
                Resource.Idle,
                Resource.Loading -> GridCells.Adaptive(74.dp)
                is Resource.Success -> {
                    // With adaptive 74dp columns and 16dp spacing, a 360dp-wide screen leaves
                    // 328dp after the 16dp side padding, giving (328 + 16) / (74 + 16) = 3
                    // columns, each about 98.7dp wide.
                    if (filteredIlluvials.data.isNotEmpty()) {
                        GridCells.Adaptive(74.dp)
                    } else {
                        // An empty result, like an error below, gets one column, so every item the
                        // content adds in that case takes the whole row width.
                        GridCells.Fixed(1)
                    }
                }
                is Resource.Error -> GridCells.Fixed(1)
            },
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = IlluviumGalleryGridContent(
                viewStore,
                store
            )
        )
    }
}
