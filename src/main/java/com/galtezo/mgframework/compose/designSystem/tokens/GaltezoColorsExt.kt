package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Extension properties for Material Colors to access custom Galtezo colors.
 * These extend Material's native color structure with semantic colors not covered by Material.
 */
val Colors.info: Color
    get() = GaltezoColors.Info

/**
 * These return the fixed GaltezoColors value whatever palette the Colors instance holds, so light
 * and dark themes share them.
 */
val Colors.warning: Color
    get() = GaltezoColors.Warning

val Colors.success: Color
    get() = GaltezoColors.Success
