@file:JvmName("StoreKt")

package com.galtezo.mgframework.architecture

/**
 * Lets callers build a Store through the interface companion without naming StoreImpl.
 */
operator fun <State, Action, Environment> Store.Companion.invoke(
    initialState: State,
    reducer: Reducer<State, Action, Environment>,
    environment: Environment
): Store<State, Action> = StoreImpl(initialState, reducer, environment)
