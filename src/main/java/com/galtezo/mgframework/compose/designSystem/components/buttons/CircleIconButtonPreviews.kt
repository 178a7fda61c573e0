/*
 * Shows CircleIconButton in design previews at each of the three ButtonSize values Large, Medium
 * and Small, each inside GaltezoTheme with a no-op click and an Add icon as its content. The
 * functions are private, so no other file calls them; the preview tooling finds them through
 * @Preview.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * showBackground = true paints a background behind the button, while the Medium and Small previews
 * leave it off and render on the tooling's default canvas.
 */
@Preview(showBackground = true)
@Composable
private fun Light_Preview_CircleIconButton() {
    GaltezoTheme {
        // The icon's contentDescription is null, so Compose treats it as decorative and gives
        // accessibility services no label for it.
        CircleIconButton(
            onClick = { },
            size = ButtonSize.Large,
            content = {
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
    // GaltezoTheme is always dark, so this preview shows the dark colours of the Medium size.
    GaltezoTheme {
        CircleIconButton(
            onClick = { },
            size = ButtonSize.Medium,
            content = {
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
private fun Small_Preview_CircleIconButton() {
    // Wrapping in GaltezoTheme gives CircleIconButton the same theme scope it gets in the app.
    GaltezoTheme {
        CircleIconButton(
            onClick = { },
            size = ButtonSize.Small,
            content = {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        )
    }
}
