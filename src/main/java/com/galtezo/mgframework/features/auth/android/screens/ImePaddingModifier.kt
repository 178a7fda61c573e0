/*
 * Wraps a Modifier with padding equal to the current IME (on-screen keyboard) insets on the start,
 * end and bottom edges, read from Accompanist's LocalWindowInsets, so the content can stay clear
 * of the keyboard.
 */
package com.galtezo.mgframework.features.auth.android.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modified element by the IME insets; top uses the library default.
internal object ImePaddingModifier {

    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        return modifier.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.ime,
                applyStart = true,
                applyEnd = true,
                applyBottom = true
            )
        )
    }
}
