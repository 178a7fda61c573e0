package com.galtezo.mgframework.compose.designSystem.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Large button's start slot: an h3 text label rather than an icon. Without changed-bit checks it
 * re-runs whenever the composer is not skipping.
 */
val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-781024236, false) { composer: Composer, _: Int ->
    if (composer.skipping.not()) {
        MgText(
            text = "Large Button",
            style = MgTheme.typography.heading.h3,
        )
    } else {
        // Skipping must jump to the group end so the slot table stays in step with the groups this
        // lambda opened earlier.
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Large button sample; iconStart takes lambda1, so the start slot shows text, not an icon.
 */
val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(1817919701, false) { composer: Composer, _: Int ->
    if (composer.skipping.not()) {
        FilledButton(
            onClick = { },
            text = "Large Button",
            onTextColor = Secondary800,
            textStyle = MgTheme.typography.heading.h5,
            buttonSize = ButtonSize.Large,
            iconStart = lambda1,
        )
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Medium text content in h4; no FilledButton here refers to it.
 */
val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(1442332621, false) { composer: Composer, _: Int ->
    if (composer.skipping.not()) {
        MgText(
            text = "Medium Button",
            style = MgTheme.typography.heading.h4,
        )
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Start icon for the medium sample in lambda6.
 */
val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(-289865422, false) { composer: Composer, _: Int ->
    if (composer.skipping.not()) {
        Icon(imageVector = Icons.Default.Add, null)
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * End icon for the medium sample in lambda6.
 */
val lambda5: Function2<Composer, Int, Unit> = composableLambdaInstance(1919259059, false) { composer: Composer, _: Int ->
    if (composer.skipping.not()) {
        Icon(imageVector = Icons.Default.Build, null)
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Medium sample with Add at the start and Build at the end.
 */
val lambda6: Function2<Composer, Int, Unit> = composableLambdaInstance(1757328043, false) { composer: Composer, changed: Int ->
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            // Start and end are both behind isTraceInProgress, so each start is paired with an end
            // within one pass.
            traceEventStart(1757328043, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-6.<anonymous> (FilledButton.kt:113)")
        }
        FilledButton(
            onClick = { },
            text = "Medium Button",
            iconStart = lambda4,
            iconEnd = lambda5,
            buttonSize = ButtonSize.Medium,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Start icon for the small sample in lambda9.
 */
val lambda7: Function2<Composer, Int, Unit> = composableLambdaInstance(1280497234, false) { composer: Composer, changed: Int ->
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(1280497234, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-7.<anonymous> (FilledButton.kt:132)")
        }
        Icon(imageVector = Icons.Default.Add, null)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * End icon for the small sample in lambda9.
 */
val lambda8: Function2<Composer, Int, Unit> = composableLambdaInstance(243380657, false) { composer: Composer, changed: Int ->
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(243380657, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-8.<anonymous> (FilledButton.kt:133)")
        }
        Icon(imageVector = Icons.Default.Build, null)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>

/**
 * Small sample, built like lambda6 with ButtonSize.Small.
 */
val lambda9: Function2<Composer, Int, Unit> = composableLambdaInstance(1485083065, false) { composer: Composer, changed: Int ->
    if (((changed and 0xb) == 2 && composer.skipping).not()) {
        if (isTraceInProgress()) {
            traceEventStart(1485083065, changed, -1, "com.galtezo.mgframework.compose.designSystem.components.buttons.ComposableSingletons\$FilledButtonKt.lambda-9.<anonymous> (FilledButton.kt:127)")
        }
        FilledButton(
            onClick = { },
            text = "Small Button",
            iconStart = lambda7,
            iconEnd = lambda8,
            buttonSize = ButtonSize.Small,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
} as Function2<Composer, Int, Unit>
