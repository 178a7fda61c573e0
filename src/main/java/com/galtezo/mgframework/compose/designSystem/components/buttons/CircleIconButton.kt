/*
 * Draws a circular Material button whose diameter, inner padding and icon box all follow the
 * chosen ButtonSize. The button uses CircleShape instead of the size's own shape. Three previews
 * show each size inside GaltezoTheme.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

@Composable
fun CircleIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    size: ButtonSize = ButtonSize.Medium,
    content: @Composable() () -> Unit,
) {
    // The diameter depends on the size, and this when must cover every ButtonSize object to
    // compile.
    val buttonHeight =
        when (size) {
            ButtonSize.Large -> 56.dp
            ButtonSize.Medium -> 48.dp
            ButtonSize.Small -> 32.dp
        }

    // Both insets come from the size's top and bottom padding. Large therefore insets 16dp, Medium
    // 12dp and Small 8dp on every side, leaving 24, 24 and 16dp inside the 56, 48 and 32dp
    // circles.
    Button(
        onClick = onClick,
        modifier = modifier.size(buttonHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = CircleShape,
        contentPadding =
        PaddingValues(
            horizontal = size.paddings.calculateTopPadding(),
            vertical = size.paddings.calculateBottomPadding()
        )
    ) {
        // These sizes equal the room left by the padding, so the box fills the inner area exactly.
        val iconSize =
            when (size) {
                ButtonSize.Large -> 24.dp
                ButtonSize.Medium -> 24.dp
                ButtonSize.Small -> 16.dp
            }

        // The content is measured against the box's fixed size and pinned to its top-left corner.
        Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}

@Preview
@Composable
private fun CircleIconButton_LargePreview() {
    GaltezoTheme {
        CircleIconButton({}, size = ButtonSize.Large) {
            Text(text = "L")
        }
    }
}

@Preview
@Composable
private fun CircleIconButton_MediumPreview() {
    GaltezoTheme {
        CircleIconButton({}, size = ButtonSize.Medium) {
            Text(text = "M")
        }
    }
}

@Preview
@Composable
private fun CircleIconButton_SmallPreview() {
    GaltezoTheme {
        CircleIconButton({}, size = ButtonSize.Small) {
            Text(text = "S")
        }
    }
}
