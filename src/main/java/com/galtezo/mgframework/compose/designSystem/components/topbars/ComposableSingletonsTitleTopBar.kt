/*
 * Holds shared composable lambdas for TitleTopBar: an empty actions slot and a preview bar titled
 * "Home".
 */
package com.galtezo.mgframework.compose.designSystem.components.topbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Each lambda is an object property, built once and reused on every access.
 */
object ComposableSingletonsTitleTopBar {
    // Default empty actions slot of TitleTopBar
    internal val noActions: @Composable RowScope.() -> Unit = {}

    // Preview content of TitleTopBar
    internal val homeTitleTopBar: @Composable () -> Unit = {
        TitleTopBar(title = "Home", backgroundColor = MaterialTheme.colors.background)
    }
}
