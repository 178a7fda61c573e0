/*
 * Draws a flat Material top app bar whose only title content is the given text, in body1 style
 * enlarged to 17.5sp. The caller's modifier, trailing actions and background colour pass straight
 * through, and a preview shows the bar under the app theme.
 */
package com.galtezo.mgframework.compose.designSystem.components.topbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

@Composable
fun TitleTopBar(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor : Color = Color.Transparent
) {
    // With elevation 0 and a transparent default background, the bar casts no shadow and shows
    // whatever lies behind it.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.body1.copy(fontSize = 17.5.sp)
            )
        },
        modifier = modifier,
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}

@Preview
@Composable
private fun TitleTopBar_Preview() {
    // Wrapped in GaltezoTheme so the preview picks up the theme's typography and colors instead of
    // Material defaults.
    GaltezoTheme {
        TitleTopBar(
            title = "Title",
            modifier = Modifier.padding(all = 8.dp)
        )
    }
}
