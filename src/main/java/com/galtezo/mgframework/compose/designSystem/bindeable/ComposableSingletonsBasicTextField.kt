package com.galtezo.mgframework.compose.designSystem.bindeable

import androidx.compose.runtime.Composable

// Decoration boxes that only draw the inner text field.
internal object ComposableSingletonsBasicTextField {
    /**
     * Each lambda draws only the inner text field, with no border, label or padding around it.
     */
    val lambda1: @Composable (@Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
    val lambda2: @Composable (@Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
}
