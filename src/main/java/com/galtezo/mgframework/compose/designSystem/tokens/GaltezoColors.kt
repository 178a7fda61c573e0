package com.galtezo.mgframework.compose.designSystem.tokens

import androidx.compose.ui.graphics.Color

/**
 * Color tokens for Galtezo Design System
 * Based on Galtezo brand colors with neutrals palette and semantic colors.
 */
object GaltezoColors {
    // Primary brand colors
    val Primary = Color(0xFFC79E57)        // #C79E57
    /**
     * Each brand and semantic family pairs a base value with lighter and darker variants; the hex
     * comment repeats the RGB part of the ARGB literal.
     */
    val PrimaryLight = Color(0xFFE3CEAB)   // #E3CEAB
    val PrimaryDark = Color(0xFF997943)    // #997943
    /**
     * Darker than PrimaryDark, giving a fourth step of the primary family.
     */
    val PrimaryDark30 = Color(0xFF806538)  // #806538
    
    // Secondary brand colors
    val Secondary = Color(0xFF5BBAD3)      // #5BBAD3
    val SecondaryLight = Color(0xFF9DE7FB) // #9DE7FB
    /**
     * Lightest step of the secondary family, above SecondaryLight.
     */
    val SecondaryUltraLight = Color(0xFFD4F6FF) // #D4F6FF
    val SecondaryDark = Color(0xFF458EA1)  // #458EA1
    
    // Neutrals
    val Neutral100 = Color(0xFF151719)     // #151719
    /**
     * Higher neutral numbers are darker: Neutral100 is the darkest and Neutral05 the lightest.
     */
    val Neutral90 = Color(0xFF202326)      // #202326
    val Neutral80 = Color(0xFF383D42)      // #383D42
    val Neutral70 = Color(0xFF565D64)      // #565D64
    val Neutral60 = Color(0xFF6E7680)      // #6E7680
    val Neutral50 = Color(0xFF7D8891)      // #7D8891
    val Neutral40 = Color(0xFF8E9BA6)      // #8E9BA6
    val Neutral30 = Color(0xFFA4B3BF)      // #A4B3BF
    val Neutral20 = Color(0xFFCDD8E1)      // #CDD8E1
    val Neutral10 = Color(0xFFE8EEF2)      // #E8EEF2
    val Neutral05 = Color(0xFFF4F6F8)      // #F4F6F8
    
    // Semantic - Success
    val Success = Color(0xFF4F9E5E)        // #4F9E5E
    /**
     * The Light variants of the semantic colors are brighter than their bases.
     */
    val SuccessLight = Color(0xFF75EB8B)   // #75EB8B
    val SuccessDark = Color(0xFF366B40)    // #366B40
    
    // Semantic - Warning
    val Warning = Color(0xFFEBA00F)        // #EBA00F
    val WarningLight = Color(0xFFFFD788)   // #FFD788
    val WarningDark = Color(0xFFB27A0B)    // #B27A0B
    
    // Semantic - Error
    val Error = Color(0xFFCC5C5D)          // #CC5C5D
    val ErrorLight = Color(0xFFFF7374)     // #FF7374
    val ErrorDark = Color(0xFF994546)      // #994546
    
    // Semantic - Info
    val Info = Color(0xFF5C82CC)           // #5C82CC
    val InfoLight = Color(0xFF73A3FF)      // #73A3FF
    val InfoDark = Color(0xFF456299)       // #456299

    // Lower-case names the components and pages read: the same tokens as above (JVM names apart
    // from the capitalised getters)
    @get:JvmName("primary") val primary get() = Primary
    @get:JvmName("primaryLight") val primaryLight get() = PrimaryLight
    @get:JvmName("secondary") val secondary get() = Secondary
    @get:JvmName("secondaryLight") val secondaryLight get() = SecondaryLight
    @get:JvmName("neutral100") val neutral100 get() = Neutral100
    @get:JvmName("neutral90") val neutral90 get() = Neutral90
    @get:JvmName("neutral80") val neutral80 get() = Neutral80
    @get:JvmName("neutral70") val neutral70 get() = Neutral70
    @get:JvmName("neutral60") val neutral60 get() = Neutral60
    @get:JvmName("neutral50") val neutral50 get() = Neutral50
    @get:JvmName("neutral40") val neutral40 get() = Neutral40
    @get:JvmName("neutral30") val neutral30 get() = Neutral30
    @get:JvmName("neutral20") val neutral20 get() = Neutral20
    @get:JvmName("neutral05") val neutral05 get() = Neutral05
    @get:JvmName("error") val error get() = Error
    val white = Color.White
}
