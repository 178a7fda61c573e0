package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import app.galtezo.illuvium.android.modules.compose.GenericErrorView
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.compose.architecture.ViewStore

/**
 * Grid item shown when the gallery fails to load; it holds the store only so the retry handler can
 * send actions back to it.
 */
internal class GalleryErrorItem(
    private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Retry goes through FetchIlluvialsClick bound to the same store, so a retry is dispatched
        // to the gallery that showed this error.
        GenericErrorView(
            title = getStringResource(MR.strings.Gallery_GenericError_Title),
            description = getStringResource(MR.strings.Gallery_GenericError_Subtitle),
            onClick = FetchIlluvialsClick(store),
        )
    }
}
