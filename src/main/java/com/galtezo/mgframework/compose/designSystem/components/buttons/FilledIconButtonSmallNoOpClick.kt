/*
 * Click handler object for the small sample; invoking it does nothing.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

// No-op click handler.
object FilledIconButtonSmallNoOpClick : () -> Unit {
    override fun invoke() = Unit
}
