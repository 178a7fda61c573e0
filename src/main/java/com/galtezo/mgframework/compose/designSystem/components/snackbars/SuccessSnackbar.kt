package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.R
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.success

/**
 * Success variant of the shared Snackbar: only the border colour and icon are fixed here,
 * everything else is passed through unchanged. Elevation defaults to 6.dp; an action of null
 * renders the snackbar with message and icon only.
 */
@Composable
fun SuccessSnackbar(
    message: String,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    action: (@Composable () -> Unit)? = null
) {
    // Colour comes from the theme's success token, so this must be called inside GaltezoTheme or
    // the colour will not match the design system.
    Snackbar(
        message = message,
        borderColor = MaterialTheme.colors.success,
        icon = R.drawable.ic_snackbar_success,
        modifier = modifier,
        elevation = elevation,
        action = action
    )
}

// region Preview
@Preview(showBackground = true)
@Composable
private fun SuccessSnackbar_Preview() {
    GaltezoTheme {
        SuccessSnackbar("Success snackbar")
    }
}

/**
 * Second preview shows the layout with an action slot filled, which the default preview leaves
 * empty.
 */
@Preview(showBackground = true)
@Composable
private fun SuccessSnackbar_ActionPreview() {
    GaltezoTheme {
        SuccessSnackbar(
            "Success snackbar with action",
            action = {
                Button(onClick = {}) { Text("Action") }
            }
        )
    }
}
// endregion
