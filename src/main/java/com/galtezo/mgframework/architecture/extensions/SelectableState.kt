/*
 * Adds a selection toggle to an existing reducer by combining it with a reducer that flips
 * isSelected. A lens and a prism lift that reducer into the parent's state and actions.
 */
package com.galtezo.mgframework.architecture.extensions

import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.Reducer

data class SelectableState<out ID>(
    val id: ID,
    val isSelected: Boolean,
)

/**
 * The original reducer is listed first in combine. The selection reducer is pulled back with a
 * Unit environment, hence the empty block.
 */
fun <State, Action, Env, ID> Reducer<State, Action, Env>.selectable(
    toLocalState: Lens<State, SelectableState<ID>>,
    toLocalAction: Prism<Action, SelectableAction>,
): Reducer<State, Action, Env> = Reducer.combine(
    this,
    Reducer<SelectableState<ID>, SelectableAction, Unit> { state, action, _ ->
        when (action) {
            // Each toggle inverts the flag, false to true to false, and keeps id unchanged.
            SelectableAction.ToggleSelection ->
                withNoEffect(state.copy(isSelected = !state.isSelected))
        }
    }.pullback(toLocalState, toLocalAction) {
        // The selection reducer needs no environment.
    },
)
