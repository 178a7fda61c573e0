/*
 * Shows an informational snackbar by delegating to the shared Snackbar composable, fixing the
 * border color to the theme's info color and the icon to the info drawable. Message, modifier,
 * elevation and the optional action pass through unchanged. Two previews render it inside
 * GaltezoTheme, without and with an action button, both at zero elevation.
 */
package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.R
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.info

/**
 * Defaults to 6.dp elevation and no action slot.
 */
@Composable
fun InfoSnackbar(
    message: String,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    action: (@Composable () -> Unit)? = null
) {
    // The border color is read from MaterialTheme during composition, so it follows whichever
    // theme encloses the call.
    Snackbar(
        message = message,
        borderColor = MaterialTheme.colors.info,
        icon = R.drawable.ic_snackbar_info,
        modifier = modifier,
        elevation = elevation,
        action = action,
    )
}

@Preview(showBackground = true)
@Composable
private fun InfoSnackbar_Preview() {
    // The theme wrapper makes the MaterialTheme values read below come from the app theme.
    GaltezoTheme {
        InfoSnackbar(
            message = "Alert, Overtime Asset Rental",
            action = null,
            elevation = 0.dp
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InfoSnackbar_ActionPreview() {
    // The action slot holds a TextButton with zero padding, capped at 24.dp high.
    GaltezoTheme {
        InfoSnackbar(
            message = "Alert, Overtime Asset Rental",
            action = {
                TextButton(
                    onClick = { },
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier
                        .heightIn(max = 24.dp)
                ) {
                    // The button typography is copied with its color set to white.
                    Text(
                        text = "VALIDATE",
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.button.copy(Color.White)
                    )
                }
            },
            elevation = 0.dp
        )
    }
}
