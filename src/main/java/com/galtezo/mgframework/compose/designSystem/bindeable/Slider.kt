/*
 * Adapts the Material Slider to a Binding<Float>: the slider shows the binding's current value and
 * writes each new position back into it.
 */
package com.galtezo.mgframework.compose.designSystem.bindeable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.galtezo.mgframework.compose.architecture.Binding

import kotlin.ranges.ClosedFloatingPointRange

/**
 * The binding is written on every position change during a drag, not only on release. Arguments
 * after onValueChange are passed by position, so they must keep Material Slider's parameter order.
 */
@Composable
fun Slider(
    value: Binding<Float>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = SliderDefaults.colors()
) = Slider(
    value = value.value,
    onValueChange = { value.value = it },
    modifier,
    enabled,
    valueRange,
    steps,
    onValueChangeFinished,
    interactionSource,
    colors,
)
