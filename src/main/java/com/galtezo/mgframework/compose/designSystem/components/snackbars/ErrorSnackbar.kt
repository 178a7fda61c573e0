/*
 * Draws an error-styled snackbar by calling the shared Snackbar composable with the theme's error
 * colour as its border and a fixed error icon. Message, modifier, elevation and the optional
 * action are passed through to it. Two previews show the result inside GaltezoTheme, one without
 * an action and one with an action.
 */
package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galtezo.mgframework.compose.designSystem.R
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme

/**
 * Error snackbar.
 *
 * @param [message] text message.
 * @param [modifier] modifier as usual.
 * @param [elevation] default is 6.dp.
 * @param [action] optional action: usually it is a button on snackbar.
 */
@Composable
fun ErrorSnackbar(
    message: String,
    modifier: Modifier = Modifier,
    elevation: Dp = 6.dp,
    action: (@Composable () -> Unit)? = null,
) {
    // Only borderColor and icon are fixed here. Everything else is forwarded as given, so a null
    // action reaches Snackbar as null.
    Snackbar(
        message = message,
        borderColor = MaterialTheme.colors.error,
        icon = R.drawable.ic_snackbar_error,
        modifier = modifier,
        elevation = elevation,
        action = action,
    )
}

@Preview(showBackground = true)
@Composable
private fun ErrorSnackbar_Preview() {
    GaltezoTheme {
        ErrorSnackbar(message = "Something went wrong")
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorSnackbar_ActionPreview() {
    GaltezoTheme {
        // The action slot takes any composable. Here it holds the error drawable tinted with
        // onError rather than a button.
        ErrorSnackbar(
            message = "Something went wrong",
            action = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_snackbar_error),
                    tint = MaterialTheme.colors.onError,
                    contentDescription = "Delete"
                )
            }
        )
    }
}
