/*
 * Click handler object for the medium sample; invoking it does nothing.
 */
package com.galtezo.mgframework.compose.designSystem.components.buttons

// No-op click handler.
object FilledIconButtonMediumNoOpClick : () -> Unit  {
    override fun invoke() = Unit
}
