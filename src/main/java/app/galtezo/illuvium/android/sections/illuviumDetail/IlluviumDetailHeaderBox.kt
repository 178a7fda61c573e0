/*
 * Draws the header of an illuvial detail screen as a fixed-height box with a portrait image. A
 * strip pinned to its bottom edge sits over the image and shows tier, stage and mastery points on
 * a dark gradient. All values come from the one IlluvialDetail passed in, and the composable holds
 * no state of its own. A preview renders it with fake detail data.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.RemoteImage
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.android.modules.compose.rememberImageResource
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.sBoldBody

/**
 * Reads only portraitURL, tier, stage and masteryPoints from the given detail, turning the numbers
 * into text with toString.
 */
@Composable
fun IlluviumDetailHeaderBox(
    illuvialDetail: IlluvialDetail,
) {
    // The 268dp height is fixed, so the bottom strip's position does not depend on the portrait's
    // loaded size.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(268.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillWidth scales the portrait to the box width and keeps its aspect ratio. It is
        // declared before the Row, so the Row draws on top of it.
        RemoteImage(
            data = illuvialDetail.portraitURL,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // The gradient runs from fully transparent black at the top of this strip to opaque black
        // at its bottom, which keeps the white text readable over any portrait. The background
        // comes before both paddings, so it spans the padded area too. SpaceBetween puts the tier
        // at the left edge and the stage and mastery group at the right.
        Row(
            modifier =
                Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        Color.Black.copy(alpha = 0.0f),
                                        Color.Black,
                                    ),
                            ),
                    )
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 17.dp,
                        bottom = 7.dp,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The tier number goes into the localized tier string as its single format argument,
            // converted to a string first.
            Text(
                text = getStringResource(MR.strings.IlluvialDetail_Tier, arrayOf(illuvialDetail.tier.toString())),
                color = Color.White,
                style = MaterialTheme.typography.sBoldBody.copy(fontFamily = poppins),
            )

            // Top alignment lines up the top of this group with the tier text, even though the
            // 24dp icons make the group taller.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Stage text and its icon are centred vertically against each other, with 4dp
                // between them.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = getStringResource(MR.strings.IlluvialDetail_Stage, arrayOf(illuvialDetail.stage.toString())),
                        color = Color.White,
                        style = MaterialTheme.typography.sBoldBody.copy(fontFamily = poppins),
                    )

                    // The icon has no content description, so accessibility services rely only on
                    // the text next to it.
                    Image(
                        painter = rememberImageResource(MR.images.illuvial_stage),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }

                // Mastery points are shown as a bare number with no localized label. Only the icon
                // that follows identifies them.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = illuvialDetail.masteryPoints.toString(),
                        color = Color.White,
                        style = MaterialTheme.typography.sBoldBody.copy(fontFamily = poppins),
                    )

                    Image(
                        painter = rememberImageResource(MR.images.illuvial_mastery_points),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }
}

/**
 * Renders the header in the IDE preview using the fixed scarabok fake detail.
 */
@Preview
@Composable
fun IlluviumDetailHeaderBox_Preview() {
    IlluviumDetailHeaderBox(
        illuvialDetail = FakeIlluvialDetailObjectMother.scarabok,
    )
}
