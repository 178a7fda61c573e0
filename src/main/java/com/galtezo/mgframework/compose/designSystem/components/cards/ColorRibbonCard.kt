package com.galtezo.mgframework.compose.designSystem.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * A Card with a coloured ribbon on the left side.
 *
 * The Card is clipped to [MaterialTheme.shapes.medium] and filled with
 * its background color.
 *
 * The content is placed in a [Row] right after the ribbon.
 *
 * @param [ribbonColor] color of the left ribbon.
 * @param [modifier] modifier usual for composable functions.
 * @param [backgroundColor] background color of the Card,
 * default is [MaterialTheme.colors.surface].
 * @param [elevation] default is 1.dp.
 * @param [content] content of the Card, placed next to the ribbon.
 */
@Composable
fun ColorRibbonCard(
    ribbonColor: Color,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit) {
    // Clip comes before background so the fill follows the rounded shape and content cannot draw
    // past the corners.
    Row(
        modifier = modifier
            .shadow(elevation, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
            .background(backgroundColor)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Fixed 6.dp strip; its height comes entirely from the row's intrinsic height.
        Box(
            Modifier
                .background(ribbonColor)
                .width(6.dp)
                .fillMaxHeight(),
        )
        // Content gets no padding here, so callers supply their own spacing, as the preview does.
        content()
    }
}

@Preview(showBackground = true)
@Composable
private fun ColorRibbonCard_Preview() {
    GaltezoTheme {
        ColorRibbonCard(
            ribbonColor = MaterialTheme.colors.primary,
            backgroundColor = MaterialTheme.colors.surface,
        ) {
            // The padding lives inside the content so the ribbon stays flush with the card edge.
            Column(Modifier.padding(vertical = 12.dp, horizontal = 16.dp)) {
                Text(
                    text = "This is title",
                    style = MaterialTheme.typography.subtitle2,
                )
                Text(
                    text = "This is description",
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
