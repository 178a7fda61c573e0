/*
 * Declares the single action that selection state understands.
 */
package com.galtezo.mgframework.architecture.extensions

sealed interface SelectableAction {
    object ToggleSelection : SelectableAction
}
