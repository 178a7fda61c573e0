package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

/**
 * Each property holds one lambda instance. Every caller shares that instance instead of building a
 * new one each time.
 */
object ComposableSingletonsButtons {
  public object FilledIconButtonKt {
    /**
     * The content description is null, so accessibility services treat the icon as decoration.
     */
    internal var lambda1: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This reads lambda1 each time it runs, not once at creation. Because lambda1 is a var,
     * reassigning it changes the icon shown here.
     */
    internal var lambda2: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Large,
        content = lambda1 
      )
    }

    internal var lambda3: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This uses lambda3 as content. Each size pairs with its own icon lambda: Large with lambda1,
     * Medium with lambda3, Small with lambda5.
     */
    internal var lambda4: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Medium,
        content = lambda3 
      )
    }

    internal var lambda5: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var lambda6: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Small,
        content = lambda5 
      )
    }
  }

  public object IconButtonKt {
    internal var lambda1: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var lambda2: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Large,
        content = lambda1 
      )
    }

    internal var lambda3: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var lambda4: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Medium,
        content = lambda3 
      )
    }

    internal var lambda5: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var lambda6: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Small,
        content = lambda5 
      )
    }
  }

  public object OutlinedButtonKt {
    internal var lambda1: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This uses the Build icon, unlike the Add icon in lambda1, so the two slots show different
     * icons.
     */
    internal var lambda2: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Build,
        contentDescription = null
      )
    }

    /**
     * A no-op Function0 that returns nothing. It suits callers that need a click handler but
     * should do nothing when clicked.
     */
    internal var lambda3: Function0<Unit> = object : Function0<Unit> {
      override operator fun invoke() {
      }
    }
  }
}
