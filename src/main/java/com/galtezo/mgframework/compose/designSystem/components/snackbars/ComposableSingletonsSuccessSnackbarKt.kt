package com.galtezo.mgframework.compose.designSystem.components.snackbars

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The fields are vars holding composable content; a reassignment affects every later reader.
 */
@Suppress("LambdaName")
internal object ComposableSingletonsSuccessSnackbarKt {
  var lambda1: @Composable () -> Unit = {
    SuccessSnackbar(
    	message = "Success notification",
    )
  }
  /**
   * This icon's contentDescription is null, so screen readers give it no label.
   */
  var lambda2: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Close,
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    ) }
  /**
   * lambda2 is resolved on each composition, so replacing it changes this snackbar's icon as well.
   */
  var lambda3: @Composable () -> Unit = { SuccessSnackbar(
    message = "Success notification",
    action = lambda2,
    ) }
}
