/*
 * Adapts the Material Switch to a Binding<Boolean>, reading the checked state from it and storing
 * each toggle back.
 */
package com.galtezo.mgframework.compose.designSystem.bindeable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.galtezo.mgframework.compose.architecture.Binding

/**
 * Arguments after onCheckedChange are passed by position, so they must keep Material Switch's
 * parameter order. The default interaction source is remembered, so it survives recomposition.
 */
@Composable
fun Switch(
    isChecked: Binding<Boolean>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors()
) = Switch(
    checked = isChecked.value,
    onCheckedChange = { isChecked.value = it },
    modifier,
    enabled,
    interactionSource,
    colors,
)
