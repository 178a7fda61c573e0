/*
 * A store holds state, exposes it as a current value and an observable stream, and accepts actions
 * through send. derived builds a child store over a projection of the state whose actions are
 * embedded into parent actions. The lens-and-prism overload and the single-function overload both
 * delegate to the two-function form, which implementations supply. Store.Companion.invoke builds a
 * StoreImpl from an initial state, reducer and environment.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.observable.Observable

interface Store<State, Action> {
    fun <DerivedState, ExtractedAction> derived(
        stateLens: Lens<State, DerivedState>,
        actionPrism: Prism<Action, ExtractedAction>
    ): Store<DerivedState, ExtractedAction> {
        return derived(
            deriveState = stateLens.get,
            embedAction = actionPrism.embed,
        )
    }

    fun <DerivedState> derived(
        deriveState: (State) -> DerivedState
    ): Store<DerivedState, Action> {
        return derived(
            deriveState = deriveState,
            embedAction = { it }
        )
    }

    fun <DerivedState, ExtractedAction> derived(
        deriveState: (State) -> DerivedState,
        embedAction: (ExtractedAction) -> Action
    ): Store<DerivedState, ExtractedAction>


    val currentState: State
    val state: Observable<State>
    fun send(action: Action)

    companion object
}

operator fun <State, Action, Environment> Store.Companion.invoke(
    initialState: State,
    reducer: Reducer<State, Action, Environment>,
    environment: Environment
): Store<State, Action> = StoreImpl(initialState, reducer, environment)
