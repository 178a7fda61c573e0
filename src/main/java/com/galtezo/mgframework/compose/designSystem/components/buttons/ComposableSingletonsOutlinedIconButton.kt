package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

// Shared composable content for the outlined icon button preview.
internal object `ComposableSingletons$OutlinedIconButtonKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    /**
     * Large-size preview. The icon is its only content, and the empty onClick means tapping does
     * nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Large,
            icon = lambda_1,
        )
    }
}
