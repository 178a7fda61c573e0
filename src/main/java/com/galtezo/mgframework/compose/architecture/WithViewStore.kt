/*
 * Observes the store's state, skipping emissions that compareStates reports as unchanged, and
 * calls content with a ViewStore holding the latest value and a send that forwards to the store.
 */
package com.galtezo.mgframework.compose.architecture

import android.util.Log
import androidx.compose.runtime.Composable
import com.badoo.reaktive.observable.distinctUntilChanged
import com.galtezo.mgframework.architecture.Store

@Composable
fun <State, Action> WithViewStore(
    store: Store<State, Action>,
    compareStates: (State, State) -> Boolean = { state, s -> state == s },
    debug: Boolean = false,
    content: @Composable (ViewStore<State, Action>) -> Unit,
) {
    val state = store.state.distinctUntilChanged(compareStates).observeAsState(
        store.currentState
    )

    if (debug) Log.d("WithViewStore", "State: ${state.value}")

    content(
        ViewStore(
            state = state.value,
            send = {
                if (debug) Log.d("WithViewStore", "Action: $it")
                store.send(it)
            },
        )
    )
}
