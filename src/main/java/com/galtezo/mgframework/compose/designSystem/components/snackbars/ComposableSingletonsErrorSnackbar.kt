/*
 * Holds shared, reassignable composable lambdas that render an ErrorSnackbar with a fixed message,
 * either plain or with a close icon as its action.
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
internal object ComposableSingletonsErrorSnackbar {
  /**
   * Omits action, so ErrorSnackbar falls back on its default for it.
   */
  var snackbar: @Composable () -> Unit = {
    ErrorSnackbar(
    	message = "Success notification",
    )
  }
  /**
   * A 24 dp close icon whose null content description leaves it unlabeled for accessibility
   * services.
   */
  var closeIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Close,
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    ) }
  /**
   * closeIcon is read each time this runs, so reassigning closeIcon changes this icon too.
   */
  var snackbarWithCloseIcon: @Composable () -> Unit = { ErrorSnackbar(
    message = "Success notification",
    action = closeIcon,
    ) }
}
