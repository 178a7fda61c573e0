package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

// Shared composable content for the outlined icon button preview.
internal object ComposableSingletonsOutlinedIconButtonKt {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    /**
     * Large-size preview. The icon is its only content, and the empty onClick means tapping does
     * nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        OutlinedIconButton(
            onClick = {},
            size = ButtonSize.Large,
            content = lambda_1,
        )
    }
}

/**
 * Holds each composable lambda as a single stored value, so every use passes the same instance
 * rather than building a new one.
 */
internal object ComposableSingletonsOutlinedIconButton {
  internal val lambda1: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  /**
   * Pairs with lambda4 as a second Medium button, each with its own icon lambda.
   */
  internal val lambda2: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Medium, content = ComposableSingletonsOutlinedIconButton.lambda1)
  }
  internal val lambda3: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  internal val lambda4: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Medium, content = ComposableSingletonsOutlinedIconButton.lambda3)
  }
  internal val lambda5: @Composable () -> Unit = {
      Icon(Icons.Default.Add, null)
  }
  /**
   * Only this entry uses ButtonSize.Small; the other two buttons here are Medium.
   */
  internal val lambda6: @Composable () -> Unit = {
      OutlinedIconButton(onClick = {  }, size = ButtonSize.Small, content = ComposableSingletonsOutlinedIconButton.lambda5)
  }
}
