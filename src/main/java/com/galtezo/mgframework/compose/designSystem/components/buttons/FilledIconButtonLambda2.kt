package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Large icon-button sample, wired to a no-op click and the Add icon from FilledIconButtonLambda1.
 */
object FilledIconButtonLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() { val p1 = currentComposer; val p2 = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        // Same changed-bits skip rule as the content lambdas; skipping must reach the group end.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-462049555, p2, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-2.<anonymous> (FilledIconButton.kt:60)")
            }
            // Click and content are singleton objects, so the same instances are passed on every
            // pass.
            FilledIconButton(
                onClick = FilledIconButtonLambda2_1,
                buttonSize = ButtonSize.Large,
                content = FilledIconButtonLambda1,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
