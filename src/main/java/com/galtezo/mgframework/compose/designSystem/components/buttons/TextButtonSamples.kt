/*
 * Each sample renders one TextButton with a fixed label and a click handler that does nothing, and
 * changes one option from the default: the enabled flag, a leading icon, both icons or the size.
 * smallTextButton combines a small size with both icons, taken from two shared private icon
 * lambdas.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable

@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonDefaultSample(): Unit = TextButton(
    onClick = {},
    text = "Default Button"
)

/**
 * Setting enabled = false is the only change from the default sample.
 */
@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonDisabledSample(): Unit = TextButton(
    onClick = {},
    text = "Disabled Button",
    enabled = false
)

/**
 * The icon's contentDescription is null, so it is treated as decorative and the text alone labels
 * the button.
 */
@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonWithIconSample(): Unit = TextButton(
    onClick = {},
    text = "With Icon",
    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) }
)

@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonWithIconsSample(): Unit = TextButton(
    onClick = {},
    text = "With Icons",
    leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
    trailingIcon = { Icon(Icons.Default.Build, contentDescription = null) }
)

/**
 * Only this sample and smallTextButton pass a size; the others use TextButton's default.
 */
@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonLargeSample(): Unit = TextButton(
    onClick = {},
    text = "Large Button",
    buttonSize = ButtonSize.Large
)

/**
 * Only the text differs from the default sample: TextButton has no centring setting of its own.
 */
@Suppress("ObjectPropertyName")
@Composable
@NonRestartableComposable
internal fun TextButtonCenteredSample(): Unit = TextButton(
    onClick = {},
    text = "Center Button",
)


/**
 * These are stored as lambda values so smallTextButton can pass them straight into the icon slots.
 */
private val addIcon: @Composable () -> Unit = {
     Icon(Icons.Default.Add, contentDescription = null)
}

private val buildIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Build, contentDescription = null)
}

/**
 * This is a composable lambda property rather than a function, so callers invoke it as
 * smallTextButton().
 */
internal val smallTextButton: @Composable () -> Unit = {
        TextButton(
            onClick = {},
            text = "Small Button",
            leadingIcon = addIcon,
            trailingIcon = buildIcon,
            buttonSize = ButtonSize.Small
        )
}
