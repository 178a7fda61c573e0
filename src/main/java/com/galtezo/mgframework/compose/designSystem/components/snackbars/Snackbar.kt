/*
 * Draws a bordered, elevated snackbar card. SnackbarSurface supplies the themed surface and a
 * padded, vertically centered row, and Snackbar fills that row with an icon, a message and an
 * optional trailing action.
 */
package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody

@Composable
fun SnackbarSurface(
    borderColor: Color,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // The border and the surface share MaterialTheme.shapes.medium, so the outline follows the
    // surface's corners. White contentColor becomes the default color for content inside.
    Surface(
        modifier = modifier.border(1.dp, borderColor, MaterialTheme.shapes.medium),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.background,
        contentColor = Color.White,
        elevation = elevation,
    ) {
        // Content runs in RowScope, so callers can use weight; spacedBy puts 8 dp between each
        // pair of children.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}

@Composable
fun Snackbar(
    message: String,
    borderColor: Color,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    action: @Composable (() -> Unit)? = null,
) {
    SnackbarSurface(
        borderColor = borderColor,
        modifier = modifier,
        elevation = elevation
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Text(text = message, style = MaterialTheme.typography.xsRegularBody)

        // The weighted spacer takes all leftover width, which pushes any action to the row's right
        // edge.
        Spacer(Modifier.weight(1f))

        // With a null action nothing is added after the spacer.
        action?.invoke()
    }
}
