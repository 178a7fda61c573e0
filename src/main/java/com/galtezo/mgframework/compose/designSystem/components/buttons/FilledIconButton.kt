package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * A reusable component that displays an icon button filled.
 *
 * @param onClick The callback to be called when the button is clicked.
 * @param modifier The modifier to be applied to the button.
 * @param enabled Whether the button is enabled or not.
 * @param interactionSource Click interaction source.
 * @param buttonSize Medium[default] - Small - Large.
 * @param content The content to be displayed inside the button.
 */

@Composable
fun FilledIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable () -> Unit,
) {

    // The button is a fixed square of this side length. Because size comes before the Material
    // default minimum size, a Small button stays at 32.dp instead of growing.
    val outerSize = when (buttonSize) {
        ButtonSize.Large -> 56.dp
        ButtonSize.Medium -> 48.dp
        ButtonSize.Small -> 32.dp
    }

    // The two-argument PaddingValues is (horizontal, vertical), so the top padding of buttonSize
    // is used on the left and right sides, and the bottom padding on the top and bottom.
    val values =
        PaddingValues(buttonSize.paddings.calculateTopPadding(), buttonSize.paddings.calculateBottomPadding())

    Button(
        onClick = onClick,
        modifier = modifier.size(outerSize),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonSize.shape,
        contentPadding = values,
    ) {
        // Large and Medium share a 24.dp icon, so only the outer square and padding tell them
        // apart.
        val iconSize = when (buttonSize) {
            ButtonSize.Large -> 24.dp
            ButtonSize.Medium -> 24.dp
            ButtonSize.Small -> 16.dp
        }

        // The Box gives the content an exact size, so any icon passed in is drawn at iconSize
        // whatever its own size.
        Box(
            modifier = Modifier.size(iconSize)
        ) {
            content()
        }
    }

}

@Preview(showBackground = true)
@Composable
private fun FilledIconButton_SmallPreview() {
    GaltezoTheme {
        FilledIconButton(
            onClick = {},
            buttonSize = ButtonSize.Small
        ) { Icon(imageVector = Icons.Default.Lock, contentDescription = null) }
    }
}

@Preview(showBackground = true)
@Composable
private fun FilledIconButton_MediumPreview() {
    GaltezoTheme {
        FilledIconButton(
            onClick = {},
            buttonSize = ButtonSize.Medium
        ) { Icon(imageVector = Icons.Default.Lock, contentDescription = null) }
    }
}

@Preview(showBackground = true)
@Composable
private fun FilledIconButton_LargePreview() {
    GaltezoTheme {
        FilledIconButton(
            onClick = {},
            buttonSize = ButtonSize.Large
        ) { Icon(imageVector = Icons.Default.Lock, contentDescription = null) }
    }
}
