package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Medium icon-button sample using FilledIconButtonLambda3 for its icon.
 */
object FilledIconButtonLambda4 : @Composable () -> Unit {
    @Composable
    override fun invoke() { val p1 = currentComposer; val p2 = 0 // no changed bits: the check below never skips; the compose compiler adds its own
        // Unchanged inputs plus a skipping composer jump straight to the group end.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-862977909, p2, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledIconButtonKt.lambda-4.<anonymous> (FilledIconButton.kt:76)")
            }
            // Handler and content are shared singletons, reused on every pass.
            FilledIconButton(
                onClick = FilledIconButtonLambda4_1,
                buttonSize = ButtonSize.Medium,
                content = FilledIconButtonLambda3,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
