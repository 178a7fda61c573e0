/*
 * Draws a flat Material top bar with a rounded back arrow that calls onBack, the title in body1
 * style enlarged to 17.5sp, and any trailing actions the caller supplies. A themed preview shows
 * it with the theme's background color.
 */
package com.galtezo.mgframework.compose.designSystem.components.topbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * The background defaults to transparent, so the bar shows whatever is drawn beneath it unless a
 * color is passed; actions default to an empty slot.
 */
@Composable
fun BackTitleTopBar(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.Transparent
) {
    // Elevation is fixed at zero, so the bar casts no shadow whatever background it gets.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.body1.copy(fontSize = 17.5.sp)
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton({ onBack() }) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}

@Preview
@Composable
private fun BackTitleTopBar_Preview() {
    // GaltezoTheme wraps the preview so that MaterialTheme.colors.background comes from that theme.
    GaltezoTheme {
        // The preview passes the theme background instead of relying on the transparent default.
        BackTitleTopBar(
            title = "Home",
            onBack = {},
            backgroundColor = MaterialTheme.colors.background
        )
    }
}
