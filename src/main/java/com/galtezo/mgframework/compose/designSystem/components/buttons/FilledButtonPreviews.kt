/*
 * Shows FilledButton in design previews with both icon slots filled: an Add icon before the "Large
 * Button" label and a Build icon after it, at ButtonSize.Large with a no-op click. Both previews
 * pass the same arguments inside GaltezoTheme and both set showBackground.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

@Preview(showBackground = true)
@Composable
private fun Light_Preview_FilledButton() {
    GaltezoTheme {
        // Filling leadingIcon and trailingIcon together checks the layout where the label sits
        // between two icons; both icons have null contentDescription, so neither gets a spoken
        // label.
        FilledButton(
            text = "Large Button",
            onClick = {},
            buttonSize = ButtonSize.Large,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.Build,
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * The annotation and body match Light_Preview_FilledButton, so the two previews render the same
 * button unless one is edited without the other.
 */
@Preview(showBackground = true)
@Composable
private fun Dark_FilledButton_Preview() {
    // Same content as the light preview; GaltezoTheme is always dark, so both show the dark colours.
    GaltezoTheme {
        FilledButton(
            text = "Large Button",
            onClick = {},
            buttonSize = ButtonSize.Large,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.Build,
                    contentDescription = null
                )
            }
        )
    }
}
