/*
 * Wraps composable content in MaterialTheme using a dark palette built once from colour tokens,
 * plus the token typography and shapes. A same-named object holds an extra colour scheme whose
 * default values also come from the colour tokens.
 */
package com.galtezo.mgframework.compose.designSystem

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoShapes
import com.galtezo.mgframework.compose.designSystem.tokens.galtezoTypography

/**
 * This is evaluated once and shared by every GaltezoTheme call; roles not passed here, such as
 * onBackground and onSurface, keep the darkColors defaults.
 */
private val DarkColors: Colors = darkColors(
    primary = GaltezoColors.primary,
    primaryVariant = GaltezoColors.primaryLight,
    secondary = GaltezoColors.secondary,
    secondaryVariant = GaltezoColors.secondaryLight,
    background = GaltezoColors.neutral100,
    surface = GaltezoColors.neutral80,
    error = GaltezoColors.error,
    onPrimary = GaltezoColors.neutral100,
    onSecondary = Color.White,
    onError = GaltezoColors.neutral100
)

@Composable
fun GaltezoTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = DarkColors,
        typography = galtezoTypography,
        shapes = GaltezoShapes,
        content = content
    )
}

/**
 * Colour roles that MaterialTheme.colors has no slot for: the primary background is the theme's
 * background, the accent foreground its primary colour.
 */
object GaltezoTheme {
    /**
     * This is created when the object is first accessed, so every reader shares this one scheme
     * instance.
     */
    val colorScheme = GaltezoColorScheme()
}

/**
 * Every parameter has a default, so GaltezoColorScheme() with no arguments yields the token
 * colours.
 */
class GaltezoColorScheme(
    val backgroundColors: BackgroundColors = BackgroundColors(),
    val foreColors: ForeColors = ForeColors(),
)

class BackgroundColors(val primary: Color = GaltezoColors.Neutral100)

class ForeColors(val accent: Color = GaltezoColors.Primary)
