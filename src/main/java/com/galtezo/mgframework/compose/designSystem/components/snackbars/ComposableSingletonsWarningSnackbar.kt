/*
 * Holds shared, reassignable composable lambdas that render a WarningSnackbar with a fixed
 * message, alone or with a close icon supplied as its action.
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
internal object ComposableSingletonsWarningSnackbar {
  /**
   * No action is given, so WarningSnackbar falls back on its default for it.
   */
  var snackbar: @Composable () -> Unit = {
    WarningSnackbar(
    	message = "Success notification",
    )
  }
  /**
   * A 24 dp close icon; because contentDescription is null, accessibility services receive no
   * label for it.
   */
  var closeIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Close,
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    ) }
  /**
   * closeIcon is read during composition, so reassigning it also changes this snackbar's icon.
   */
  var snackbarWithCloseIcon: @Composable () -> Unit = { WarningSnackbar(
    message = "Success notification",
    action = closeIcon,
    ) }
}
