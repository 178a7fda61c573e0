/*
 * Provides two composables that draw a filled button with its content centered horizontally. Each
 * wraps its content in FilledButton between two spacers of equal weight. One overload takes
 * arbitrary row content. The other builds a text label with optional leading and trailing icons.
 * Both pass colors, elevation, enabled state, interaction source and size straight through to
 * FilledButton.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The content lambda runs inside FilledButton's RowScope, so callers can use weight and other row
 * modifiers on their own children.
 */
@Composable
fun FullWidthFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable RowScope.() -> Unit
) {
    FilledButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        interactionSource = interactionSource,
        buttonSize = buttonSize
    ) {
        // The two equal-weight spacers split the leftover width evenly, which keeps the content
        // centered; dropping either one pushes the content to an edge.
        Spacer(Modifier.weight(1f))
        content()
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Here modifier comes after the colors, unlike the first overload, so positional calls would bind
 * differently; pass arguments by name.
 */
@Composable
fun FullWidthFilledButton(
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
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        interactionSource = interactionSource,
        buttonSize = buttonSize
    ) {
        Spacer(Modifier.weight(1f))
        // The inner Row holds the icons and text together as one group, 8dp apart and vertically
        // centered, so the outer spacers center the whole group.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (leadingIcon != null) {
                // Each icon sits in a fixed 16dp box whatever buttonSize is, while the text
                // follows buttonSize.typography.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                ) {
                    leadingIcon()
                }
            }
            Text(
                text = text,
                style = buttonSize.typography
            )
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                ) {
                    trailingIcon()
                }
            }
        }
        Spacer(Modifier.weight(1f))
    }
}
