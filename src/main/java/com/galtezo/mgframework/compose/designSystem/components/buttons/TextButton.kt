/*
 * Wraps the Material text button in design-system defaults. The slot overload turns a ButtonSize
 * into shape and content padding, sets the content colour and enforces a minimum size. The text
 * overload lays out optional 16dp icons around text styled by the same ButtonSize, then hands that
 * row to the slot overload. The previews render one button per size.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = GaltezoColors.neutral05,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
    content: @Composable RowScope.() -> Unit
) {
    // Only the content colour is overridden, so the background and disabled colours keep
    // Material's text-button defaults.
    val colors = ButtonDefaults.textButtonColors(
        contentColor = contentColor,
    )

    // This resolves to Material's TextButton, not a recursive call, because it passes shape,
    // colors and contentPadding, which neither local overload accepts.
    TextButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = ButtonDefaults.MinWidth,
            minHeight = 32.dp
        ),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonSize.shape,
        colors = colors,
        contentPadding = buttonSize.paddings,
        content = content
    )
}

@Composable
fun TextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    contentColor: Color = GaltezoColors.neutral05,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonSize: ButtonSize = ButtonSize.Medium,
) {

    // Passing contentColor and buttonSize without text resolves to the slot overload above, so
    // sizing and colours come from one place.
    TextButton(
        onClick = onClick,
        modifier = modifier ,
        enabled = enabled,
        contentColor = contentColor,
        interactionSource = interactionSource,
        buttonSize = buttonSize
    ) {
        // spacedBy adds 8dp only between children that are present, so with no icons the text sits
        // alone with no extra gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (leadingIcon != null) {
                // The fixed 16dp box constrains the icon; TopStart puts a smaller icon at the
                // top-left rather than centring it.
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    leadingIcon()
                }
            }

            // The text colour comes from the button's colours, contentColor while enabled and the
            // disabled colour otherwise, as for the icons and the ripple.
            Text(
                text = text,
                style = buttonSize.typography
            )

            if (trailingIcon != null) {
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    trailingIcon()
                }
            }
        }
    }
}


/**
 * Each preview renders one ButtonSize inside GaltezoTheme, so theme-dependent values resolve as in
 * the app.
 */
@Preview
@Composable
private fun TextButton_LargePreview() {
    GaltezoTheme {
        // Only text and size are set, so each preview shows the enabled, icon-free button in
        // neutral05.
        TextButton(
            onClick = {  },
            text = "Button",
            buttonSize = ButtonSize.Large,
        )
    }
}

@Preview
@Composable
private fun TextButton_MediumPreview() {
    GaltezoTheme {
        TextButton(
            onClick = {  },
            text = "Button",
            buttonSize = ButtonSize.Medium,
        )
    }
}

@Preview
@Composable
private fun TextButton_SmallPreview() {
    GaltezoTheme {
        TextButton(
            onClick = {  },
            text = "Button",
            buttonSize = ButtonSize.Small,
        )
    }
}
