package com.galtezo.mgframework.compose.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.badoo.reaktive.coroutinesinterop.asFlow
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe
import com.galtezo.mgframework.architecture.Store
import kotlinx.coroutines.flow.Flow

/**
 * Returns a Compose state from an Observable object.
 *
 * @param initial a value of the specific type.
 *
 * @return a Compose state.
 */
@Composable
fun <S> Observable<out S>.observeAsState(initial: S): State<S> =
    remember(this) { mutableStateOf(initial) }
        .run {
            // Keyed on the observable, so a new observable gets a fresh subscription and the old
            // one is disposed.
            DisposableEffect(key1 = this@observeAsState) {
                // Each emission updates the Compose state, which recomposes its readers.
                val disposable: Disposable = subscribe {
                    value = it
                }
                // Disposing stops emissions once the composable leaves composition or the key
                // changes.
                onDispose { disposable.dispose() }
            }
            return@run this
        }

/**
 * Returns a flow of states for a store.
 *
 * @return a flow of states for a specific store.
 */
val <State, Action> Store<State, Action>.flowState: Flow<State>
    get() = state.asFlow()
