/*
 * Pairs a reducer's new state with its effect; mapEffect converts effect actions, keeping state.
 */
package com.galtezo.mgframework.architecture

data class ReducerResult<out State, Action>(
    val state: State,
    val effect: Effect<Action>,
) {
    fun <A> mapEffect(f: (Action) -> A): ReducerResult<State, A> {
        return ReducerResult(
            state = state,
            effect = effect.map(f)
        )
    }
}
