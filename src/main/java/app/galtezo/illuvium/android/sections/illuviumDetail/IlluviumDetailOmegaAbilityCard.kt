/*
 * Renders a rounded dark card for an Illuvial's omega ability: a localized heading, the ability's
 * description and, only when the ability has a video URL, a tappable "watch video" row. The
 * isLoading flag goes to the textPlaceholder modifier on the heading, the description and the
 * video row, so one layout serves both loaded and loading states. Tapping the row first calls
 * didTapOmegaAbility and then opens the URL through the platform URI handler.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.android.modules.compose.rememberImageResource
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.android.modules.compose.textPlaceholder
import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.lHeader
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.sBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody

/**
 * Both trailing parameters have defaults, so callers can pass only the ability; the default tap
 * callback does nothing.
 */
@Composable
fun IlluviumDetailOmegaAbilityCard(
    omegaAbility: IlluvialDetail.OmegaAbility,
    isLoading: Boolean = false,
    didTapOmegaAbility: () -> Unit = {}
) {
    // The handler is read here, in composable scope, because CompositionLocal.current cannot be
    // read inside the non-composable clickable lambda below.
    val uriHandler = LocalUriHandler.current

    // Background comes before padding, so the 16dp inset lies inside the 8dp-rounded fill;
    // spacedBy adds 16dp only between the children that are present.
    Column(
        modifier = Modifier
            .background(GaltezoColors.neutral90, RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            getStringResource(MR.strings.IlluvialDetail_TabGeneral_OmegaAbility),
            style = MaterialTheme.typography.lHeader.copy(fontFamily = poppins),
            color = Color.White,
            modifier = Modifier.textPlaceholder(isLoading)
        )
        Text(
            omegaAbility.description,
            style = MaterialTheme.typography.xsRegularBody.copy(fontFamily = poppins),
            color = GaltezoColors.neutral20,
            modifier = Modifier.textPlaceholder(isLoading)
        )

        // A null videoURL drops the whole row, and with it the last 16dp gap; otherwise it holds
        // the non-null URL passed to openUri.
        omegaAbility.videoURL?.let {
            // fillMaxWidth precedes clickable, so the entire card width is the tap target while
            // End arrangement pushes the label and icon to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { didTapOmegaAbility(); uriHandler.openUri(it) }
                    .textPlaceholder(isLoading),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    getStringResource(MR.strings.IlluvialDetail_TabGeneral_WatchVideo),
                    style = MaterialTheme.typography.sBoldBody.copy(fontFamily = poppins),
                    color = GaltezoColors.primary
                )
                Spacer(Modifier.width(8.dp))
                // A null contentDescription marks the icon as decorative, leaving the adjacent
                // text as the only label for accessibility services.
                Image(
                    painter = rememberImageResource(MR.images.watch_video),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null
                )
            }
        }
    }
}

@Preview
@Composable
fun IlluviumDetailOmegaAbilityCard_Loaded_Preview() {
    // Uses the default isLoading of false, so real text is shown.
    IlluviumDetailOmegaAbilityCard(FakeIlluvialDetailObjectMother.scarabok.omegaAbility)
}

@Preview
@Composable
fun IlluviumDetailOmegaAbilityCard_Loading_Preview() {
    // The positional true fills isLoading, showing the placeholder state.
    IlluviumDetailOmegaAbilityCard(FakeIlluvialDetailObjectMother.scarabok.omegaAbility, true)
}
