package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.ui.unit.dp

/**
 * Spacing tokens: each hundred of the scale adds 4 dp up to 600 (24 dp); 900 is 48 dp.
 */
val sSpacing100 = 4.dp
val sSpacing200 = 8.dp
val sSpacing400 = 16.dp
val sSpacing600 = 24.dp
/**
 * Steps 300, 500, 700 and 800 are not defined.
 */
val sSpacing900 = 48.dp
