/*
 * Builds Material's small, medium and large shapes from the 4, 8 and 16dp radius tokens;
 * extraLarge ignores the Shapes instance and always gives the 32dp radius.
 */
package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes

val GaltezoShapes = Shapes(
        small = RoundedCornerShape(GaltezoRadius.mRadius),
        medium = RoundedCornerShape(GaltezoRadius.lRadius),
        large = RoundedCornerShape(GaltezoRadius.xlRadius)
    )

/**
 * Additional custom shapes not in Material
 */
val Shapes.extraLarge: CornerBasedShape
    get() = RoundedCornerShape(GaltezoRadius.xxlRadius)
