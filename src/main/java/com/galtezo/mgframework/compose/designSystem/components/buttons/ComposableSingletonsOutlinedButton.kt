package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

// Shared composable content for the outlined button previews.
internal object ComposableSingletonsOutlinedButton {

    /**
     * Leading icon for the large button; largeButton reads this property each time it runs, so it
     * must stay non-null.
     */
    internal val largeLeadingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val largeTrailingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Large-size preview. The icons use a null contentDescription because the button's text
     * already names it. The empty onClick means tapping does nothing.
     */
    internal val largeButton: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Large Button",
            leadingIcon = largeLeadingIcon,
            trailingIcon = largeTrailingIcon,
            buttonSize = ButtonSize.Large,
        )
    }

    internal val mediumLeadingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val mediumTrailingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Medium-size preview with its own icon pair, mediumLeadingIcon and mediumTrailingIcon, so it can change without
     * touching the other sizes.
     */
    internal val mediumButton: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Medium Button",
            leadingIcon = mediumLeadingIcon,
            trailingIcon = mediumTrailingIcon,
            buttonSize = ButtonSize.Medium,
        )
    }

    internal val smallLeadingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val smallTrailingIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Small-size preview. Keep its icons, text and order matching the other sizes so they compare
     * side by side.
     */
    internal val smallButton: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Small Button",
            leadingIcon = smallLeadingIcon,
            trailingIcon = smallTrailingIcon,
            buttonSize = ButtonSize.Small,
        )
    }
}
