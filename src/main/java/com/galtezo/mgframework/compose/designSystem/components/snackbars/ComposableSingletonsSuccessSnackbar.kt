/*
 * Holds shared, reassignable composable lambdas that render a SuccessSnackbar with a fixed
 * message, either without an action or with a close icon as the action.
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
internal object ComposableSingletonsSuccessSnackbar {
  /**
   * Leaves action out, so SuccessSnackbar applies its default value for it.
   */
  var snackbar: @Composable () -> Unit = {
    SuccessSnackbar(
    	message = "Success notification",
    )
  }
  /**
   * Close icon fixed at 24 dp; a null content description gives accessibility services no label
   * for it.
   */
  var closeIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Close,
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    ) }
  /**
   * closeIcon is resolved on each composition, so replacing it changes this snackbar's icon as well.
   */
  var snackbarWithCloseIcon: @Composable () -> Unit = { SuccessSnackbar(
    message = "Success notification",
    action = closeIcon,
    ) }
}
