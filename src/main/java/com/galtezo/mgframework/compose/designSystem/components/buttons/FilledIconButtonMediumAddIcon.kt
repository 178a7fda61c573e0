/*
 * Holds the Add icon as a composable object, so FilledIconButtonMediumSample passes the same
 * instance as button content on every call. invoke draws Icons.Default.Add with a null content
 * description, which gives accessibility services no label for it. The drawing sits in a trace
 * section that is opened and closed only while isTraceInProgress is true.
 */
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
 * Add icon content for the medium icon-button sample in FilledIconButtonMediumSample.
 */
object FilledIconButtonMediumAddIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1846239402, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-3.<anonymous> (FilledIconButton.kt:80)")
            }
            Icon(Icons.Default.Add, null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
