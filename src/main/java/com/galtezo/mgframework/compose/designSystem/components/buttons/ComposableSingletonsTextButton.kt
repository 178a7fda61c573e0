package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

/**
 * Holds text button samples built from shared composable lambdas; each icon slot gets its own
 * instance.
 */
internal object ComposableSingletonsTextButton {
  internal val lambda1: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val lambda2: @Composable () -> Unit = {
      Icon(Icons.Default.Build, null)
  }
  /**
   * Large button that shows both icons: Add as leading and Build as trailing.
   */
  internal val lambda3: @Composable () -> Unit = {
      TextButton(onClick = {  }, text = "Large Button", leadingIcon = ComposableSingletonsTextButton.lambda1, trailingIcon = ComposableSingletonsTextButton.lambda2, buttonSize = ButtonSize.Large)
  }
  internal val lambda4: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val lambda5: @Composable () -> Unit = {
      Icon(Icons.Default.Build, null)
  }
  /**
   * Same layout as lambda3 with Medium size and its own icon lambdas.
   */
  internal val lambda6: @Composable () -> Unit = {
      TextButton(onClick = {  }, text = "Medium Button", leadingIcon = ComposableSingletonsTextButton.lambda4, trailingIcon = ComposableSingletonsTextButton.lambda5, buttonSize = ButtonSize.Medium)
  }
}
