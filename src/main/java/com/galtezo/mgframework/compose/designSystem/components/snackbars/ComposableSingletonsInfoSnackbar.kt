/*
 * Holds shared, reassignable composable lambdas that render an InfoSnackbar with a fixed message,
 * either on its own or with a close icon passed as its action.
 */
package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("LambdaName")
internal object ComposableSingletonsInfoSnackbar {
  /**
   * Passes no action, so InfoSnackbar uses its default for that parameter.
   */
  var snackbar: @Composable () -> Unit = {
    InfoSnackbar(
    	message = "Informational notification",
    )
  }
  /**
   * Draws the close icon at 24 dp; with contentDescription null, screen readers get no label for
   * it.
   */
  var closeIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Close,
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    ) }
  /**
   * closeIcon is looked up when this composes, so replacing it swaps the icon shown here.
   */
  var snackbarWithCloseIcon: @Composable () -> Unit = { InfoSnackbar(
    message = "Informational notification",
    action = closeIcon,
    ) }
}
