package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Large icon-button sample, wired to a no-op click and the Add icon from FilledIconButtonLargeAddIcon.
 */
object FilledIconButtonLargeSample : @Composable () -> Unit {
    /**
     * Sample of FilledIconButton at ButtonSize.Large; the medium sample differs only in size,
     * handler, icon object and trace key.
     */
    @Composable
    override fun invoke() { val composer = currentComposer; val changed = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        // Same changed-bits skip rule as the content lambdas; skipping must reach the group end.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // On skip, the button composed on the previous pass stays as it was.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Each sample passes its own trace key and name here.
                traceEventStart(-462049555, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-2.<anonymous> (FilledIconButton.kt:60)")
            }
            // Click and content are singleton objects, so the same instances are passed on every
            // pass.
            FilledIconButton(
                onClick = FilledIconButtonLargeNoOpClick,
                buttonSize = ButtonSize.Large,
                content = FilledIconButtonLargeAddIcon,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
