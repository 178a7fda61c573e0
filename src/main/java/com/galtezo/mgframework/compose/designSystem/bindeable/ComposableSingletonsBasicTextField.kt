package com.galtezo.mgframework.compose.designSystem.bindeable

import androidx.compose.runtime.Composable

// Decoration boxes that only draw the inner text field.
internal object ComposableSingletonsBasicTextField {
    /**
     * Each lambda draws only the inner text field, with no border, label or padding around it.
     */
    val defaultDecorationBox: @Composable (@Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
    val plainDecorationBox: @Composable (@Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
}
