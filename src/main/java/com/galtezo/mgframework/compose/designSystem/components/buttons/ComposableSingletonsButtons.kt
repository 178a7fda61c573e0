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
  /**
   * Samples of FilledIconButton in all three sizes. Each size has its own icon lambda, even though
   * all three draw the same Add icon.
   */
  public object FilledIconButtonSamples {
    /**
     * The content description is null, so accessibility services treat the icon as decoration.
     */
    internal var largeAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This reads largeAddIcon each time it runs, not once at creation. Because largeAddIcon is a var,
     * reassigning it changes the icon shown here.
     */
    internal var largeButton: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Large,
        content = largeAddIcon 
      )
    }

    internal var mediumAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This uses mediumAddIcon as content. Each size pairs with its own icon lambda: Large with largeAddIcon,
     * Medium with mediumAddIcon, Small with smallAddIcon.
     */
    internal var mediumButton: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Medium,
        content = mediumAddIcon 
      )
    }

    internal var smallAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * Like the other sizes, it reads its icon var, smallAddIcon, each time it composes.
     */
    internal var smallButton: @Composable () -> Unit = {
      FilledIconButton(
        onClick = {},
        buttonSize = ButtonSize.Small,
        content = smallAddIcon 
      )
    }
  }

  /**
   * The same layout as FilledIconButtonSamples, but with IconButton. The icon lambdas are separate
   * instances, so reassigning one in either object leaves the other object unchanged.
   */
  public object IconButtonSamples {
    internal var largeAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var largeButton: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Large,
        content = largeAddIcon 
      )
    }

    internal var mediumAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var mediumButton: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Medium,
        content = mediumAddIcon 
      )
    }

    internal var smallAddIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    internal var smallButton: @Composable () -> Unit = {
      IconButton(
        onClick = {},
        buttonSize = ButtonSize.Small,
        content = smallAddIcon 
      )
    }
  }

  /**
   * This holds icon slots and a click handler only. No button is built here.
   */
  public object OutlinedButtonSlots {
    /**
     * The Add icon, kept separate from buildIcon so the two slots can differ.
     */
    internal var addIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Add,
        contentDescription = null
      )
    }

    /**
     * This uses the Build icon, unlike the Add icon in addIcon, so the two slots show different
     * icons.
     */
    internal var buildIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Default.Build,
        contentDescription = null
      )
    }

    /**
     * A no-op Function0 that returns nothing. It suits callers that need a click handler but
     * should do nothing when clicked.
     */
    internal var noOpClick: () -> Unit = object : () -> Unit {
      override operator fun invoke() {
      }
    }
  }
}
