/*
 * Defines the design system's fixed corner sizes, from 4dp to 32dp, doubling at each step.
 */
package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

object GaltezoRadius {

    // Corner Radius
    val mRadius = CornerSize(4.dp)
    val lRadius = CornerSize(8.dp)
    val xlRadius = CornerSize(16.dp)
    val xxlRadius = CornerSize(32.dp)
}
