package com.galtezo.mgframework.compose.designSystem.bindeable

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

import com.galtezo.mgframework.compose.architecture.Binding

/**
 * The text is read from the binding and each edit is written back into it, like the bindeable
 * Slider and Switch; the default decoration box draws only the inner text field.
 */
@Composable
fun BasicTextField(
    binding: Binding<String>,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = ComposableSingletonsBasicTextField.defaultDecorationBox,
) = BasicTextField(
    value = binding.value,
    onValueChange = { binding.value = it },
    modifier = modifier,
    textStyle = textStyle,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    cursorBrush = cursorBrush,
    decorationBox = decorationBox,
)
