/*
 * Wraps the Material outlined button in a design-system button whose shape, padding and label
 * style come from a ButtonSize. It draws a 2 dp border in the theme's primary colour over a
 * transparent background. The text overload lays out an optional leading icon, the label and an
 * optional trailing icon in a row. It passes that row as content to the slot overload, which is
 * the only one that calls Material.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable RowScope.() -> Unit,
) {
    // Because defaultMinSize comes after the caller's modifier, any size the caller sets takes
    // precedence. Otherwise the button is at least ButtonDefaults.MinWidth wide and 32 dp tall.
    androidx.compose.material.OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 32.dp
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonSize.shape,
        border = BorderStroke(2.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        contentPadding = buttonSize.paddings,
        content = content
    )
}

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
) {
    // The text and icons become the content lambda. The interaction source remembered here is
    // passed down, so the slot overload's own default is never used on this path.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        buttonSize = buttonSize
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon adds no Box, so the 8 dp gaps appear only between children that are
            // present: a lone label has no gap, and a label with both icons has two.
            if (leadingIcon != null) {
                // Constrains each icon to a 16 dp square at top-start, whatever size the icon
                // content asks for.
                Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.TopStart) {
                    leadingIcon()
                }
            }
            // The label style follows buttonSize, so the text scales with the padding and shape.
            Text(
                text = text,
                style = buttonSize.typography
            )
            if (trailingIcon != null) {
                Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.TopStart) {
                    trailingIcon()
                }
            }
        }
    }
}

/**
 * Previews show one button for each ButtonSize inside GaltezoTheme, because the border colour comes
 * from MaterialTheme.
 */
@Preview
@Composable
private fun OutlinedButton_LargePreview() {
    GaltezoTheme {
        // Uses the text overload without icons, so the preview shows only the label row.
        OutlinedButton(onClick = {}, text = "text", buttonSize = ButtonSize.Large)
    }
}

@Preview
@Composable
private fun OutlinedButton_MediumPreview() {
    GaltezoTheme {
        OutlinedButton(onClick = {}, text = "text", buttonSize = ButtonSize.Medium)
    }
}

@Preview
@Composable
private fun OutlinedButton_SmallPreview() {
    GaltezoTheme {
        OutlinedButton(onClick = {}, text = "text", buttonSize = ButtonSize.Small)
    }
}
