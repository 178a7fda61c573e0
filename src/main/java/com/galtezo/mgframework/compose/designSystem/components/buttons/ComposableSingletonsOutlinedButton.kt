package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

// Shared composable content for the outlined button previews.
internal object ComposableSingletonsOutlinedButtonKt {

    /**
     * Leading icon for the large button; lambda_3 reads this property each time it runs, so it
     * must stay non-null.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Large-size preview. The icons use a null contentDescription because the button's text
     * already names it. The empty onClick means tapping does nothing.
     */
    internal val lambda_3: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Large Button",
            leadingIcon = lambda_1,
            trailingIcon = lambda_2,
            buttonSize = ButtonSize.Large,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val lambda_5: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Medium-size preview with its own icon pair, lambda_4 and lambda_5, so it can change without
     * touching the other sizes.
     */
    internal val lambda_6: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Medium Button",
            leadingIcon = lambda_4,
            trailingIcon = lambda_5,
            buttonSize = ButtonSize.Medium,
        )
    }

    internal val lambda_7: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val lambda_8: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Build, contentDescription = null)
    }

    /**
     * Small-size preview. Keep its icons, text and order matching the other sizes so they compare
     * side by side.
     */
    internal val lambda_9: @Composable () -> Unit = {
        OutlinedButton(
            onClick = {},
            text = "Small Button",
            leadingIcon = lambda_7,
            trailingIcon = lambda_8,
            buttonSize = ButtonSize.Small,
        )
    }
}
