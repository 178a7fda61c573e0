/*
 * Wraps one state snapshot and a send callback, building Binding getter/setter pairs that read the
 * snapshot and turn set values into sent actions.
 */
package com.galtezo.mgframework.compose.architecture

class ViewStore<State, Action>(val state: State, val send: (Action) -> Unit) {
    fun binding(sendAction: (State) -> Action) = Binding({ state }, { send(sendAction(it)) })
    fun <T> binding(get: (State) -> T, sendAction: (T) -> Action) = Binding(
        { get(state) },
        { send(sendAction(it)) })

    /**
     * Setting false sends nothing.
     */
    fun caseBinding(get: (State) -> Boolean, sendAction: () -> Action) =
        Binding({ get(state) }, { if (it) send(sendAction()) })

    fun <T> actionlessBinding(get: (State) -> T) = Binding({ get(state) }, {})
}
