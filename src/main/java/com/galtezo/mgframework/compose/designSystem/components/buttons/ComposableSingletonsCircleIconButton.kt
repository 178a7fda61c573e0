/*
 * Holds one reusable composable lambda that draws the filled Add icon for buttons in this package.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsCircleIconButton {
    /**
     * A null content description marks the icon as decorative, so accessibility services do not
     * announce it.
     */
    internal val addIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
}
