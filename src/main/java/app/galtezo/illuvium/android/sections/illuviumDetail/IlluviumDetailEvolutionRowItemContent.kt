/*
 * Draws one evolution tile: a portrait image with a rounded border in the illuvial's affinity
 * color, above the illuvial's name. The constructor fixes the modifier, the illuvial and the
 * loading flag. The composable invoke operator reads them each time it runs, so an instance is
 * called like a function from inside a BoxScope. The same isLoading flag is passed to the
 * placeholder modifiers on both the image and the name, so the two switch together.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.RemoteImage
import app.galtezo.illuvium.android.modules.compose.imagePlaceholder
import app.galtezo.illuvium.android.modules.compose.textPlaceholder
import app.galtezo.illuvium.android.sections.wiki.gallery.color
import app.galtezo.illuvium.common.illuvium.SimpleIlluvial

import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody

/**
 * Holder for one evolution tile. Its inputs are constructor fields, so content is drawn by
 * invoking an instance inside a BoxScope.
 */
internal class IlluviumDetailEvolutionRowItemContent(
    private val modifier: Modifier,
    private val illuvial: SimpleIlluvial,
    private val isLoading: Boolean,
) {

    /**
     * Declared as a BoxScope extension, so it can only be called within a Box-like scope, but the
     * body uses no BoxScope member.
     */
    @Composable
    operator fun BoxScope.invoke() {

        // The caller's modifier sets size and placement for the whole tile rather than for one
        // child; children are centered and spaced 4dp apart.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fillMaxWidth ties the portrait's width to the column, and Crop fills the bounds by
            // cutting off overflow; the border uses the same 8dp rounded shape on every tile, with
            // only its color taken from the affinity.
            RemoteImage(
                data = illuvial.portraitURL,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = illuvial.affinity.color,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .imagePlaceholder(isLoading),
                contentScale = ContentScale.Crop,
            )

            // copy keeps the xsRegularBody size and weight and only replaces the font family with
            // poppins.
            Text(
                text = illuvial.name,
                modifier = Modifier.textPlaceholder(isLoading),
                color = GaltezoColors.neutral30,
                style = MaterialTheme.typography.xsRegularBody
                    .copy(fontFamily = poppins),
            )
        }
    }
}
