package com.galtezo.mgframework.compose.designSystem

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a whole screen: a phone-sized frame on the theme's background colour.
 */
@Preview(showBackground = true, backgroundColor = 0xFF151719, device = Devices.PIXEL_4)
annotation class PreviewScreen
