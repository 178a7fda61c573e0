package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.R
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * An outlined icon button model
 *
 * @param onClick the callback to be invoked when this button is clicked
 * @param modifier the modifier to apply to this layout
 * @param enabled controls the enabled state of the button. When `false`, this button will not
 * be clickable.
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this button. You can create and pass in your own `remember`ed instance to
 * observe [Interaction]s and customize the appearance / behavior of this button in different
 * states.
 * @param size the size of the button, which also determines its shape, paddings and icon size
 * @param content icon content to be drawn, recommended Icon composable.
 */
@Composable
fun OutlinedIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: ButtonSize = ButtonSize.Medium,
    content: @Composable () -> Unit
) {
    // The button is square because one size value sets both width and height. It is chained after
    // the caller's modifier, so a size the caller already set takes precedence. The two-argument
    // PaddingValues passed below is (horizontal, vertical), so the size's top padding becomes the
    // horizontal padding and its bottom padding the vertical.
    OutlinedButton(
        onClick = onClick,
        modifier =
        modifier.size(
            when (size) {
                // The outer edge is 56, 48 or 32 dp. Large with a 24 dp icon box leaves 32 dp for
                // border and padding.
                ButtonSize.Large -> 56.dp
                ButtonSize.Medium -> 48.dp
                ButtonSize.Small -> 32.dp
            }
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = size.shape,
        border = BorderStroke(
            2.dp,
            MaterialTheme.colors.primary
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(size.paddings.calculateTopPadding(), size.paddings.calculateBottomPadding())
    ) {
        // A fixed-size box bounds the icon, so content larger than the box is constrained to it
        // rather than growing the button.
        Box(
            modifier = Modifier.size(
                when (size) {
                    // Large and Medium share a 24 dp icon box, so only the outer size and padding
                    // differ between them. Small drops to 16 dp, leaving 16 dp around the icon.
                    ButtonSize.Large, ButtonSize.Medium -> 24.dp
                    ButtonSize.Small -> 16.dp
                }
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Content is placed at the top-start of the box, so a smaller icon is not centred
            // within it.
            content()
        }
    }
}

/**
 * One preview per ButtonSize, all using the same decorative icon inside the theme so the primary
 * border colour resolves.
 */
@Preview
@Composable
private fun OutlinedIconButton_LargePreview() {
    GaltezoTheme {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Large,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.il_button_placepin),
                contentDescription = null, // decorative
            )
        }
    }
}

@Preview
@Composable
private fun OutlinedIconButton_MediumPreview() {
    GaltezoTheme {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Medium,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.il_button_placepin),
                contentDescription = null, // decorative
            )
        }
    }
}

@Preview
@Composable
private fun OutlinedIconButton_SmallPreview() {
    GaltezoTheme {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Small,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.il_button_placepin),
                contentDescription = null, // decorative
            )
        }
    }
}
