package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsCircleIconButtonKt {
    /**
     * Add icon with a null contentDescription, so accessibility services give it no label.
     */
    internal val `lambda-1`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
}
