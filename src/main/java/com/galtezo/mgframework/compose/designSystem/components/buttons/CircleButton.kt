/*
 * Draws pill- or circle-shaped Material buttons in two forms: a slot form that takes any row
 * content, and a text form that builds a label with optional icons and passes everything to the
 * slot form. A single ButtonSize value supplies both the content padding, in the slot form, and
 * the label text style, in the text form, so the two stay matched for a given size. The previews
 * render each of the Large, Medium and Small sizes twice, once enabled and once disabled, inside
 * GaltezoTheme so that theme colours resolve.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons.Rounded
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * Slot form: the default interaction source is remembered per call site, and callers pass their
 * own only when they need to observe or share press and focus state.
 */
@Composable
fun CircleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable RowScope.() -> Unit
) {
    // defaultMinSize is chained after the caller's modifier, so an explicit size from the caller
    // still wins. The minimum width stays at the Material default, while the minimum height is set
    // to 32dp.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 32.dp
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = CircleShape,
        contentPadding = buttonSize.paddings,
        content = { content() },
    )
}

/**
 * Text form: the label is always shown, and each icon slot is emitted only when its lambda is
 * non-null.
 */
@Composable
fun CircleButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium
) {

    // Modifier, size, enabled state, interaction source and click are forwarded unchanged, so both
    // forms behave the same apart from their content.
    CircleButton(
        modifier = modifier,
        buttonSize = buttonSize,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick
    ) {
        // spacedBy inserts 8dp only between children that are actually emitted. With only a
        // leading icon, the row is 16dp + 8dp + the text width, and no gap is left for the missing
        // trailing icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingIcon?.let {
                // The 16dp Box constrains whatever the icon lambda draws to a 16dp square,
                // whatever its own default size.
                Box(modifier = Modifier.size(16.dp)) {
                    leadingIcon()
                }
            }

            // The text style comes from the same ButtonSize that set the padding, so a size change
            // moves both together.
            Text(
                text = text,
                style = buttonSize.typography,
            )

            trailingIcon?.let {
                // The trailing slot gets the same 16dp box, keeping the icons on both sides the
                // same size.
                Box(modifier = Modifier.size(16.dp)) {
                    trailingIcon()
                }
            }
        }
    }
}

@Preview
@Composable
private fun CircleButton_LargePreview()
{
    // Previews read colours from GaltezoTheme.colorScheme, so they must run inside GaltezoTheme.
    GaltezoTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Large,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.backgroundColors.primary,
                    )
                },
                onClick = {}
            )

            // The disabled variant sets enabled = false and uses a different icon tint. Button
            // applies its own disabled colours to the container and content.
            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Large,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.foreColors.accent,
                    )
                },
                enabled = false,
                onClick = {}
            )
        }
    }
}

@Preview
@Composable
private fun CircleButton_MediumPreview()
{
    GaltezoTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Same pair as the Large preview, enabled and then disabled, at Medium size.
            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Medium,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.backgroundColors.primary,
                    )
                },
                onClick = {}
            )


            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Medium,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.foreColors.accent,
                    )
                },
                enabled = false,
                onClick = {}
            )
        }
    }
}

@Preview
@Composable
private fun CircleButton_SmallPreview()
{
    GaltezoTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Same pair at Small size, so all three sizes can be compared side by side.
            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Small,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.backgroundColors.primary,
                    )
                },
                onClick = {}
            )


            CircleButton(
                text = "For Review",
                buttonSize = ButtonSize.Small,
                leadingIcon = {
                    Icon(
                        painter = rememberVectorPainter(Rounded.AddCircle),
                        contentDescription = null,
                        tint = GaltezoTheme.colorScheme.foreColors.accent,
                    )
                },
                enabled = false,
                onClick = {}
            )
        }
    }
}
