/*
 * Holds composable lambdas for the gallery filter dialog: a white close icon and a preview of the
 * dialog. The preview builds an affinity filter group from two sample affinities, wraps each one
 * as unselected, and passes empty close, save and clear callbacks.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.galtezo.illuvium.common.illuvium.FakeAffinityObjectMother
import app.galtezo.illuvium.common.illuvium.filters.AffinityListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup

object IlluviumGalleryFilterDialogLambdas {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services give it no
     * label; the white tint is fixed rather than taken from the theme.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier,
            tint = Color.White
        )
    }

    /**
     * The preview has two sample affinities, air and steam, each wrapped in
     * AffinityListIlluvialFilter and grouped under SelectableListIlluvialFilterGroup.Affinity.
     */
    internal val preview: @Composable () -> Unit = {
        IlluviumGalleryFilterDialog(
            filter = SelectableListIlluvialFilterGroup.Affinity(
                listOf(
                    AffinityListIlluvialFilter(FakeAffinityObjectMother.air),
                    AffinityListIlluvialFilter(FakeAffinityObjectMother.steam)
                ).map {
                    // Every entry starts with isSelected = false, so the preview opens with
                    // nothing chosen.
                    SelectableListIlluvialFilter(
                        isSelected = false,
                        filter = it
                    )
                }
            ),
            onClose = {},
            onSave = {},
            onClear = {}
        )
    }
}
