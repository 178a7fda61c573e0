/*
 * Renders a full-screen, centered error state with a fixed illustration, a white title and a muted
 * description stacked vertically, plus a retry button only when a click handler is passed. The
 * illustration and the button label are loaded from the shared MR resources through
 * rememberImageResource and getStringResource. The two previews show the layout without and with
 * the handler.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.components.buttons.OutlinedButton
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.lHeader
import com.galtezo.mgframework.compose.designSystem.tokens.poppins
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody

@Composable
fun GenericErrorView(
    title: String,
    description: String,
    onClick: (() -> Unit)? = null,
) {
    // Arrangement.spacedBy puts 8dp between each pair of children, and padding keeps every child
    // 24dp inside the screen edges.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
    ) {
        // A null contentDescription leaves the picture out of accessibility announcements, so
        // screen readers read only the title and description.
        Image(
            painter = rememberImageResource(MR.images.illuvial_crying),
            contentDescription = null,
            modifier = Modifier.size(148.dp)
        )

        // Each text style is copied with poppins as its font family, so the font is set here
        // regardless of the theme's default.
        Text(
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.lHeader.copy(fontFamily = poppins),
        )

        Text(
            text = description,
            color = GaltezoColors.neutral30,
            style = MaterialTheme.typography.xsRegularBody.copy(fontFamily = poppins)
        )

        // The null check makes the retry button optional, and since onClick defaults to null,
        // callers that omit it get no button and no extra spacer.
        if (onClick != null) {
            // With the Column's spacing on both sides, the gap between the description and the
            // button is 8 + 8 + 8 = 24dp, three times the other gaps.
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                onClick = onClick,
                content = {
                    Text(
                        text = getStringResource(MR.strings.GenericError_TryAgain),
                        modifier = Modifier.fillMaxWidth(),
                        color = GaltezoColors.primary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.xsBoldBody.copy(fontFamily = poppins)
                    )
                }
            )
        }
    }
}

@Preview
@Composable
fun GenericErrorView_Preview() {
    // GaltezoTheme supplies the MaterialTheme typography that the lHeader and body styles are read
    // from.
    GaltezoTheme {
        // With onClick left at its null default, this preview shows the layout without the button.
        GenericErrorView(
            title = "We cannot show you the Illuvial",
            description = "The Illuvial you are looking for does not exist or is not in our database."
        )
    }
}

@Preview
@Composable
fun GenericErrorView_WithButton_Preview() {
    GaltezoTheme {
        // The empty lambda is not null, so it makes the button appear while doing nothing when
        // tapped.
        GenericErrorView(
            title = "We cannot show you the Illuvial",
            description = "The Illuvial you are looking for does not exist or is not in our database.",
            onClick = {}
        )
    }
}
