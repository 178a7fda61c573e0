package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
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

/**
 * Slot variant: content is laid out in the Button's RowScope, and shape, padding and minimum size
 * all come from buttonSize.
 */
@Composable
fun FilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation = ButtonDefaults.elevation(),

    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 32.dp,
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = buttonSize.shape,
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
        ),
        contentPadding = buttonSize.paddings,
    ) {
        content()
    }
}

/**
 * Text variant that delegates to the slot overload, so both share the same colors, shape and
 * padding for a given buttonSize.
 */
@Composable
fun FilledButton(
    onClick: () -> Unit,

    text: String,
    elevation: ButtonElevation = ButtonDefaults.elevation(),

    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,

    modifier: Modifier = Modifier,

    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
) {
    FilledButton(
        onClick = onClick, modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        interactionSource = interactionSource,
        buttonSize = buttonSize,
    ) {
        // Icons and label sit 8.dp apart; a null icon adds no child, so no extra gap appears
        // around the text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.let {
                // Each icon is confined to a 16.dp box regardless of buttonSize, so larger icons
                // are clipped to that slot rather than growing the button.
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it()
                }
            }
            // Typography follows buttonSize, so label size changes together with the padding and
            // shape.
            Text(
                text = text,
                style = buttonSize.typography,
            )

            trailingIcon?.let {
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it()
                }
            }
        }
    }
}

@Composable
@Preview
private fun FilledButton_LagePreview() {
    // Previews wrap in GaltezoTheme because the default colors read MaterialTheme.colors.
    GaltezoTheme {
        FilledButton(onClick = { }, text = "Button", buttonSize = ButtonSize.Large)
    }
}

@Composable
@Preview
private fun FilledButton_MediumPreview() {
    GaltezoTheme {
        FilledButton(onClick = { }, text = "Button", buttonSize = ButtonSize.Medium)
    }
}

@Composable
@Preview
private fun FilledButton_SmallPreview() {
    GaltezoTheme {
        FilledButton(onClick = { }, text = "Button", buttonSize = ButtonSize.Small)
    }
}
