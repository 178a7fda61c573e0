package com.galtezo.mgframework.compose.designSystem.components.buttons

// No-op click handler.
object FilledIconButtonLambda4_1 : () -> Unit  {
    /**
     * Does nothing on click.
     */
    override fun invoke() = Unit
}
