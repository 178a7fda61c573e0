/*
 * Holds Compose lambdas as singleton values that draw outlined icon buttons at Large, Medium and
 * Small sizes, each with a no-op click and a filled Add icon. Every button lambda passes an icon
 * lambda from the same object as its content. Kotlin builds these vals once, when the object
 * initializes, so the same lambda instances are reused on every call. The Large variant sits in
 * its own object and the other sizes share a second one.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

// Shared composable content for the outlined icon button preview.
internal object ComposableSingletonsLargeOutlinedIconButton {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    internal val largeAddIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    internal val largeButton: @Composable () -> Unit = {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Large,
            content = largeAddIcon,
        )
    }
}

/**
 * The two Medium entries draw the same output; only their lambda instances differ.
 */
internal object ComposableSingletonsOutlinedIconButton {
  internal val mediumAddIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  /**
   * Pairs with secondMediumButton as a second Medium button, each with its own icon lambda.
   */
  internal val mediumButton: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Medium, content = ComposableSingletonsOutlinedIconButton.mediumAddIcon)
  }
  internal val secondMediumAddIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val secondMediumButton: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Medium, content = ComposableSingletonsOutlinedIconButton.secondMediumAddIcon)
  }
  internal val smallAddIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  /**
   * Only the ButtonSize differs from the larger variants; the icon is the same Add vector.
   */
  internal val smallButton: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Small, content = ComposableSingletonsOutlinedIconButton.smallAddIcon)
  }
}
