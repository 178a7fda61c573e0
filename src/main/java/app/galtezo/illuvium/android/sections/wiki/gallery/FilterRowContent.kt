package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.xxsMediumBody

/**
 * Returns a LazyListScope builder with one pill per filter group. Each pill is keyed by its
 * group's index, so two groups sharing an index would break the lazy list. The border and text
 * switch to the primary colour once the group has at least one selection, and a zero count keeps
 * the neutral look. Padding is applied before clickable, so only the area inside the padding
 * responds to taps.
 */
internal fun FilterRowContent(
    store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
): LazyListScope.() -> Unit = {
    items(
        store.state.filtersList,
        key = IlluviumGalleryPageFilterGroupIndex,
    ) { filterGroup ->
        Text(
            text = getStringResource(filterGroup.title),
            modifier = Modifier
                .border(
                    1.dp,
                    if (filterGroup.selectedQuantity > 0) GaltezoColors.primary else GaltezoColors.neutral80,
                    RoundedCornerShape(100.dp),
                )
                .background(GaltezoColors.neutral90, RoundedCornerShape(100.dp))
                .padding(12.dp)
                .clickable(
                    onClick = IlluviumGalleryPageOpenFilterAction(store = store, filter = filterGroup),
                ),
            color = if (filterGroup.selectedQuantity > 0) GaltezoColors.primary else GaltezoColors.neutral20,
            style = MaterialTheme.typography.xxsMediumBody,
        )
    }
}
