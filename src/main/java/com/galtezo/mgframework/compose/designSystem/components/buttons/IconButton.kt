/*
 * Draws a square, borderless icon button on top of Material's TextButton, with a transparent
 * background and a caller-chosen content colour. The ButtonSize value sets the square's side, the
 * icon slot's side, and the shape and padding read from buttonSize. Three previews show each size
 * inside GaltezoTheme.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors

/**
 * When no interactionSource is passed, one is remembered at this call site, so press and hover
 * state lasts across recompositions.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = GaltezoColors.neutral05,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable () -> Unit,
) {
    // Side length of the square button. For example, Medium gives a 48.dp by 48.dp button.
    val dimension = when (buttonSize) {
        ButtonSize.Large -> 56.dp
        ButtonSize.Medium -> 48.dp
        ButtonSize.Small -> 32.dp
    }
    // Transparent outlined colours leave only the content colour visible. Disabled colours come
    // from ButtonDefaults.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .size(dimension),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonSize.shape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = contentColor,
        ),
        // horizontal padding from the top padding, vertical padding from the bottom padding
        contentPadding = PaddingValues(
            buttonSize.paddings.calculateTopPadding(),
            buttonSize.paddings.calculateBottomPadding()
        )
    ) {
        // Large and Medium share a 24.dp icon slot, so a Large button leaves 32.dp more room
        // around the icon than a Medium one.
        val iconSize = when (buttonSize) {
            ButtonSize.Large -> 24.dp
            ButtonSize.Medium -> 24.dp
            ButtonSize.Small -> 16.dp
        }
        // The box fixes the icon slot size; smaller content is centred in it.
        Box(
            modifier = Modifier.size(size = iconSize),
            contentAlignment = Alignment.Center
        ) {
            // The Box's fixed size caps the content at iconSize.
            content()
        }
    }
}

/**
 * Each preview renders one ButtonSize with the same plus icon, so the sizes can be compared.
 */
@Preview
@Composable
private fun IconButton_LargePreview() {
    GaltezoTheme {
        IconButton(
            onClick = {},
            buttonSize = ButtonSize.Large
        ) {
            ButtonIcon()
        }
    }
}

@Preview
@Composable
private fun IconButton_MediumPreview() {
    GaltezoTheme {
        IconButton(
            onClick = {},
            buttonSize = ButtonSize.Medium
        ) {
            ButtonIcon()
        }
    }
}

@Preview
@Composable
private fun IconButton_SmallPreview() {
    // Small pairs a 32.dp button with a 16.dp icon slot.
    GaltezoTheme {
        IconButton(
            onClick = {},
            buttonSize = ButtonSize.Small
        ) {
            ButtonIcon()
        }
    }
}

/**
 * Decorative icon of the previews above.
 */
@Composable
private fun ButtonIcon() = Icon(Icons.Default.Add, contentDescription = null)
