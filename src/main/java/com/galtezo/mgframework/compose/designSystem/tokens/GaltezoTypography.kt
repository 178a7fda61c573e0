package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.galtezo.mgframework.compose.designSystem.R

/**
 * Font families of the design system. The files in res/font are stand-in copies of a free font
 * under the family names; a family without a Medium file draws Medium with its Regular one.
 */
val poppins = FontFamily(
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_bold, FontWeight.Bold),
)

/**
 * openSans backs galtezoTypography and every Galtezo style below; none of those styles use
 * poppins.
 */
val openSans = FontFamily(
    Font(R.font.open_sans_regular, FontWeight.Normal),
    Font(R.font.open_sans_bold, FontWeight.Bold),
)

/**
 * Material's styles in Open Sans; the Galtezo styles below are read as extensions of Typography, like
 * the colour extensions of Colors, and return the same values whatever Typography they are read from.
 */
val galtezoTypography = Typography(defaultFontFamily = openSans)

/**
 * All sizes are whole or decimal sp. For example, (Bold, 24, 32, 2.0) gives 24 sp text, 32 sp
 * lines and 2 sp letter spacing. A new TextStyle is built on every read.
 */
private fun galtezoStyle(weight: FontWeight, size: Int, lineHeight: Int, letterSpacing: Double = 0.0) =
    TextStyle(fontFamily = openSans, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp, letterSpacing = letterSpacing.sp)

// Headers
val Typography.xlHeader: TextStyle get() = galtezoStyle(FontWeight.Bold, 32, 40)
/**
 * Header line heights sit 8 sp above the font size: 32→40, 24→32, 20→28.
 */
val Typography.lHeader: TextStyle get() = galtezoStyle(FontWeight.Bold, 24, 32)
val Typography.mHeader: TextStyle get() = galtezoStyle(FontWeight.Bold, 20, 28)
/**
 * Same size and line height as lHeader, plus 2 sp letter spacing.
 */
val Typography.lWideHeadline: TextStyle get() = galtezoStyle(FontWeight.Bold, 24, 32, letterSpacing = 2.0)

// Bodies: s 16sp, xs 14sp, xxs 12sp
val Typography.sBoldBody: TextStyle get() = galtezoStyle(FontWeight.Bold, 16, 24)
val Typography.sRegularBody: TextStyle get() = galtezoStyle(FontWeight.Normal, 16, 24)
/**
 * Body line heights: 16→24, 14→20, 12→16 sp.
 */
val Typography.xsBoldBody: TextStyle get() = galtezoStyle(FontWeight.Bold, 14, 20)
val Typography.xsRegularBody: TextStyle get() = galtezoStyle(FontWeight.Normal, 14, 20)
val Typography.xxsBoldBody: TextStyle get() = galtezoStyle(FontWeight.Bold, 12, 16)
/**
 * This is the only Medium-weight style; see the family note above for how that weight renders.
 */
val Typography.xxsMediumBody: TextStyle get() = galtezoStyle(FontWeight.Medium, 12, 16)
val Typography.xxsRegularBody: TextStyle get() = galtezoStyle(FontWeight.Normal, 12, 16)
