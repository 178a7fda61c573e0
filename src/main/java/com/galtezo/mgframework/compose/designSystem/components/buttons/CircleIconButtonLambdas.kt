package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shown on a white background so the button is checked against a light surface; the dark preview
 * below has no such background.
 */
@Preview(showBackground = true)
@Composable
private fun Light_Preview_CircleIconButton() {
    MgFineTheme {
        CircleIconButton(
            onIconClick = { },
            size = ButtonSize.Large,
            icon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        )
    }
}

@Preview
@Composable
private fun Dark_Preview_CircleIconButton() {
    // Forces the dark palette regardless of the system setting, so this preview shows the dark
    // colours of the Medium size.
    MgFineTheme(
        darkTheme = true
    ) {
        CircleIconButton(
            onIconClick = { },
            size = ButtonSize.Medium,
            icon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Covers the Small size so all three ButtonSize values used here get a preview.
 */
@Preview
@Composable
private fun Small_Preview_CircleIconButton() {
    MgFineTheme {
        CircleIconButton(
            onIconClick = { },
            size = ButtonSize.Small,
            icon = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        )
    }
}
