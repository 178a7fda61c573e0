package com.galtezo.mgframework.compose.designSystem.components.buttons

// No-op click handler.
object FilledIconButtonLambda6_1 : () -> Unit {
    /**
     * Click handler with no effect.
     */
    override fun invoke() = Unit
}
