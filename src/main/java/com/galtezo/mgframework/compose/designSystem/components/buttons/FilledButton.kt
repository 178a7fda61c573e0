/*
 * Draws a filled Material button whose shape, padding and label style all come from a ButtonSize.
 * It comes in two forms: a slot version that hands its content straight to Button, and a text
 * version that places a label between optional 16 dp icon slots and then calls the slot version.
 * Colours default to the current theme's primary and onPrimary. The composable values below feed
 * fixed labels and icons into the text version at each size. Each of them guards its body with a
 * test on the composer and calls skipToGroupEnd when that test says to skip.
 */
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors

/**
 * Slot version: onClick, enabled, elevation and interactionSource pass to Button unchanged, while
 * buttonSize alone decides shape and contentPadding. Content runs in Button's RowScope, so its
 * children line up horizontally and draw in contentColor unless they set their own colour.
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
    // defaultMinSize follows the caller's modifier and sets a minimum only where the incoming
    // constraint has none, so a fixed size from the caller still applies. With no size given, the
    // button is at least ButtonDefaults.MinWidth wide and 32 dp tall. Only the enabled colours are
    // passed, so disabled colours keep the defaults of ButtonDefaults.buttonColors, and border =
    // null draws no outline.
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
 * Text version: every argument except text and the two icon slots is forwarded unchanged, so its
 * defaults match the slot version's. The interactionSource remembered here is the one the button
 * uses, in place of the slot version's own default.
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
        // spacedBy(8.dp) adds gaps only between children that are present: a label alone gets
        // none, one icon adds a single 8 dp gap, and both icons add two, one on each side of the
        // label.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null leadingIcon emits nothing, so neither an empty box nor its gap appears. A
            // given icon sits in a fixed 16 dp square, with its content placed from the top-left
            // corner.
            leadingIcon?.let {
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    it()
                }
            }
            // No colour is passed, so Material Text takes it from buttonSize.typography if that
            // sets one, and otherwise from the content colour that Button provides.
            Text(
                text = text,
                style = buttonSize.typography,
            )

            // Trailing slot with the same 16 dp box and null handling as the leading one, placed
            // after the label.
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
private fun FilledButton_LargePreview() {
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

/**
 * Label in h3 typography. While the composer reports skipping, skipToGroupEnd skips this group and
 * its earlier output stays in place.
 */
val largeFilledButtonLabel: @Composable () -> Unit = { val composer = currentComposer
    if (composer.skipping.not()) {
        MgText(
            text = "Large Button",
            style = MaterialTheme.typography.h3,
        )
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Large button sample; leadingIcon takes largeFilledButtonLabel, so the start slot shows text, not an icon.
 */
val largeFilledButton: @Composable () -> Unit = { val composer = currentComposer
    if (composer.skipping.not()) {
        // Only contentColor is overridden, so the label and slot content draw in
        // GaltezoColors.SecondaryDark while the background stays the theme's primary.
        // ButtonSize.Large supplies shape, padding and label style.
        FilledButton(
            onClick = { },
            text = "Large Button",
            contentColor = GaltezoColors.SecondaryDark,
            buttonSize = ButtonSize.Large,
            leadingIcon = largeFilledButtonLabel,
        )
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Label in h4 typography, with the same skipping guard as largeFilledButtonLabel.
 */
val mediumFilledButtonLabel: @Composable () -> Unit = { val composer = currentComposer
    if (composer.skipping.not()) {
        MgText(
            text = "Medium Button",
            style = MaterialTheme.typography.h4,
        )
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Start icon for the medium sample in mediumFilledButton.
 */
val mediumFilledButtonLeadingIcon: @Composable () -> Unit = { val composer = currentComposer
    if (composer.skipping.not()) {
        // The second argument is the content description; null gives accessibility services no
        // label for this icon.
        Icon(imageVector = Icons.Default.Add, null)
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * End icon for the medium sample in mediumFilledButton.
 */
val mediumFilledButtonTrailingIcon: @Composable () -> Unit = { val composer = currentComposer
    if (composer.skipping.not()) {
        // Build icon, also without a content description.
        Icon(imageVector = Icons.Default.Build, null)
    } else {
        composer.skipToGroupEnd()
    }
}

val mediumFilledButton: @Composable () -> Unit = { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        // A trace section opens here and closes after FilledButton. Each end checks
        // isTraceInProgress on its own, so with tracing off neither call is made.
        if (isTraceInProgress()) {
            traceEventStart(1757328043, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-6.<anonymous> (FilledButton.kt:113)")
        }
        // Medium size with Add before the label and Build after it; colours and elevation keep the
        // slot version's defaults.
        FilledButton(
            onClick = { },
            text = "Medium Button",
            leadingIcon = mediumFilledButtonLeadingIcon,
            trailingIcon = mediumFilledButtonTrailingIcon,
            buttonSize = ButtonSize.Medium,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Start icon for the small sample in smallFilledButton.
 */
val smallFilledButtonLeadingIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(1280497234, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-7.<anonymous> (FilledButton.kt:132)")
        }
        // Same Add icon as mediumFilledButtonLeadingIcon, drawn inside a trace section.
        Icon(imageVector = Icons.Default.Add, null)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * End icon for the small sample in smallFilledButton.
 */
val smallFilledButtonTrailingIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(243380657, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-8.<anonymous> (FilledButton.kt:133)")
        }
        // Build icon for the small sample, also drawn inside a trace section.
        Icon(imageVector = Icons.Default.Build, null)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Small sample, built like mediumFilledButton with ButtonSize.Small.
 */
val smallFilledButton: @Composable () -> Unit = { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(1485083065, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-9.<anonymous> (FilledButton.kt:127)")
        }
        // Arguments match mediumFilledButton except the text and ButtonSize.Small, which supplies
        // the shape, padding and label typography.
        FilledButton(
            onClick = { },
            text = "Small Button",
            leadingIcon = smallFilledButtonLeadingIcon,
            trailingIcon = smallFilledButtonTrailingIcon,
            buttonSize = ButtonSize.Small,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Text of the button samples, in the given style and the surrounding content colour.
 */
@Composable
internal fun MgText(text: String, style: TextStyle) = Text(text = text, style = style)
