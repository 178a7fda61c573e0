package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

/**
 * Holds each composable lambda once as a val, so every use passes the same instance rather than a
 * fresh lambda per call.
 */
object ComposableSingletonsCircleButton {
    /**
     * Every icon here has a null content description, so accessibility services treat each one as
     * decoration.
     */
    internal val largeLeadingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val largeTrailingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Large variant with a leading Add icon and a trailing Build icon; largeLeadingIcon and largeTrailingIcon must
     * be initialised before this val, which the declaration order ensures.
     */
    internal val largeButton: @Composable () -> Unit = { CircleButton(text = "Large Button", onClick = {}, leadingIcon = largeLeadingIcon, trailingIcon = largeTrailingIcon, buttonSize = ButtonSize.Large) }
    /**
     * The same Add and Build pair as the large icons, held as separate instances.
     */
    internal val mediumLeadingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val mediumTrailingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Medium variant, the same layout using its own icon lambdas mediumLeadingIcon and mediumTrailingIcon.
     */
    internal val mediumButton: @Composable () -> Unit = { CircleButton(text = "Medium Button", onClick = {}, leadingIcon = mediumLeadingIcon, trailingIcon = mediumTrailingIcon, buttonSize = ButtonSize.Medium) }
    /**
     * Each size holds its own pair even though all three draw identical icons, so one size's icons
     * can be changed without touching the others.
     */
    internal val smallLeadingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val smallTrailingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Small variant, using smallLeadingIcon and smallTrailingIcon; onClick does nothing.
     */
    internal val smallButton: @Composable () -> Unit = { CircleButton(text = "Small Button", onClick = {}, leadingIcon = smallLeadingIcon, trailingIcon = smallTrailingIcon, buttonSize = ButtonSize.Small) }
}
