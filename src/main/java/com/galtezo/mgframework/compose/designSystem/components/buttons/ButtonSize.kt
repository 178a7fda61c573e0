/*
 * Defines the fixed set of button sizes. Each size is a singleton that bundles padding, label text
 * style and corner shape from the design tokens, so a button picks all three by choosing one
 * object.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.tokens.sBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoShapes
import com.galtezo.mgframework.compose.designSystem.tokens.galtezoTypography
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xxsBoldBody

/**
 * Because the class is sealed, a when over a size must list all three objects, and adding a size
 * breaks those expressions until each one gets a branch.
 */
sealed class ButtonSize(val paddings: PaddingValues,
                        val typography: TextStyle,
                        val shape: Shape) {
    object Large : ButtonSize(paddings = PaddingValues(16.dp),
                              typography = galtezoTypography.sBoldBody,
                              shape = GaltezoShapes.large)
    /**
     * Only Medium has unequal padding: 12dp at top and bottom, 16dp at the sides.
     */
    object Medium : ButtonSize(paddings = PaddingValues(vertical = 12.dp, horizontal = 16.dp),
                               typography = galtezoTypography.xsBoldBody,
                               shape = GaltezoShapes.medium)
    object Small : ButtonSize(paddings = PaddingValues(8.dp),
                              typography = galtezoTypography.xxsBoldBody,
                              shape = GaltezoShapes.small)
}
