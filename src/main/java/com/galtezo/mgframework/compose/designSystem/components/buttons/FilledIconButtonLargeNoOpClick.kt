/*
 * Click handler object that ignores the click and returns Unit.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

// No-op click handler.
object FilledIconButtonLargeNoOpClick : () -> Unit {
    override fun invoke() = Unit
}
