/*
 * Renders a medium FilledIconButton whose click handler and icon are the objects
 * FilledIconButtonMediumNoOpClick and FilledIconButtonMediumAddIcon. Because they are objects,
 * every call passes the same instances rather than new lambdas. Pressing the button runs the no-op
 * handler, so no state changes. The call sits inside a trace section whose start and end each
 * check isTraceInProgress separately.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Medium icon-button sample using FilledIconButtonMediumAddIcon for its icon.
 */
object FilledIconButtonMediumSample : @Composable () -> Unit {
    @Composable
    override fun invoke() { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-862977909, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-4.<anonymous> (FilledIconButton.kt:76)")
            }
            FilledIconButton(
                onClick = FilledIconButtonMediumNoOpClick,
                buttonSize = ButtonSize.Medium,
                content = FilledIconButtonMediumAddIcon,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
