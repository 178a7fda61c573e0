package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Add icon content; its trace key is the only difference from FilledIconButtonLargeAddIcon and
 * FilledIconButtonMediumAddIcon.
 */
object FilledIconButtonSmallAddIcon : @Composable () -> Unit {
    /**
     * Pairs by name with FilledIconButtonSmallNoOpClick, as the large and medium icon and handler
     * objects pair up.
     */
    @Composable
    override fun invoke() { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        // Same skip rule: masked value 2 with the composer skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skipping leaves the previously emitted icon in place.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Trace start is paired with the end below.
                traceEventStart(-1212879160, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-5.<anonymous> (FilledIconButton.kt:96)")
            }
            // Positional call: the Add vector, then a null contentDescription, so the icon has no
            // accessibility label.
            Icon(Icons.Default.Add, null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
