/*
 * Lets a composition hand padding down to descendants, falling back to zero padding when nothing
 * provides one.
 */
package app.galtezo.illuvium.android.modules.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalInnerPadding: ProvidableCompositionLocal<PaddingValues> = staticCompositionLocalOf {
    PaddingValues()
}
