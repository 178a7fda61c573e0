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
object ComposableSingletonsCircleButtonKt {
    internal val `lambda-1`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val `lambda-2`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Large variant with a leading Add icon and a trailing Build icon; lambda-1 and lambda-2 must
     * be initialised before this val, which the declaration order ensures.
     */
    internal val `lambda-3`: @Composable () -> Unit = { CircleButton(text = "Large Button", onClick = {}, leadingIcon = `lambda-1`, trailingIcon = `lambda-2`, buttonSize = ButtonSize.Large) }
    internal val `lambda-4`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val `lambda-5`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Medium variant, the same layout using its own icon lambdas lambda-4 and lambda-5.
     */
    internal val `lambda-6`: @Composable () -> Unit = { CircleButton(text = "Medium Button", onClick = {}, leadingIcon = `lambda-4`, trailingIcon = `lambda-5`, buttonSize = ButtonSize.Medium) }
    internal val `lambda-7`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
    internal val `lambda-8`: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
    /**
     * Small variant, using lambda-7 and lambda-8; onClick does nothing.
     */
    internal val `lambda-9`: @Composable () -> Unit = { CircleButton(text = "Small Button", onClick = {}, leadingIcon = `lambda-7`, trailingIcon = `lambda-8`, buttonSize = ButtonSize.Small) }
}
