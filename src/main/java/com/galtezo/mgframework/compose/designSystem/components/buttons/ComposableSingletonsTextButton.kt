/*
 * Holds composable lambdas as properties of one object, so each read returns the same lambda
 * instance. The two button lambdas each draw a TextButton with a no-op click handler and a fixed
 * label and size, and take their leading Add icon and trailing Build icon from the icon
 * properties.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextButton {
  /**
   * Passes null as the icon description, so screen readers get no label for it.
   */
  internal val largeLeadingIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val largeTrailingIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Build, null)
  }
  /**
   * The icon properties are read only when this lambda runs, and by then the object has set them.
   */
  internal val largeButton: @Composable () -> Unit = {
      TextButton(onClick = {  }, text = "Large Button", leadingIcon = ComposableSingletonsTextButton.largeLeadingIcon, trailingIcon = ComposableSingletonsTextButton.largeTrailingIcon, buttonSize = ButtonSize.Large)
  }
  /**
   * Kept apart from the large icon lambdas even though its content is the same.
   */
  internal val mediumLeadingIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val mediumTrailingIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Build, null)
  }
  /**
   * Same layout as largeButton with Medium size and its own icon lambdas.
   */
  internal val mediumButton: @Composable () -> Unit = {
      TextButton(onClick = {  }, text = "Medium Button", leadingIcon = ComposableSingletonsTextButton.mediumLeadingIcon, trailingIcon = ComposableSingletonsTextButton.mediumTrailingIcon, buttonSize = ButtonSize.Medium)
  }
}
