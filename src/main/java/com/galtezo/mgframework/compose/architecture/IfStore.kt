package com.galtezo.mgframework.compose.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galtezo.mgframework.architecture.Store

/**
 * A built-in implementation of a conditional statement for optional stores.
 *
 * @param store A store whose state optional binds an else content.
 * @param thenContent A function that is called if the optional state was bound.
 * @param elseContent A function that is called if the optional state was not bound.
 */
@Composable
fun <State, Action> IfStore(
    store: Store<State?, Action>,
    @Suppress("SpellCheckingInspection") thenContent: @Composable (Store<State, Action>) -> Unit,
    elseContent: @Composable () -> Unit,
) {
    // The content is kept for as long as the store stays the same.
    val content: @Composable (ViewStore<State?, Action>) -> Unit = remember(store) {
        { viewStore: ViewStore<State?, Action> ->
            var cachedState = viewStore.state
            // Read once per recomposition; recomposition happens only when the state switches
            // between null and non-null, because of the equality passed below.
            if (cachedState != null) {
                // Remembers the last non-null state so the derived store never yields null.
                thenContent(store.derived {
                    // A null update keeps the previous value, so a child that still reads the
                    // store while the parent goes from bound to unbound sees the last bound state
                    // instead of failing.
                    cachedState = it ?: cachedState
                    cachedState!!
                })
            } else {
                elseContent()
            }
        }
    }
    // Treats two states as equal when both are null or both are non-null, so changes inside a
    // bound state do not recompose this branch.
    WithViewStore(store, { lhs, rhs -> (lhs != null) == (rhs != null) }, content = content)
}

/**
 * A built-in implementation of a conditional statement for optional stores.
 *
 * @param store A store whose state optional binds to a non empty result.
 * @param thenContent A function that is called if the optional state was bound.
 */
@Composable
fun <State, Action> IfStore(
    store: Store<State?, Action>,
    @Suppress("SpellCheckingInspection") thenContent: @Composable (Store<State, Action>) -> Unit,
) {
    // The content is kept for as long as the store stays the same.
    val content: @Composable (ViewStore<State?, Action>) -> Unit = remember(store) {
        { viewStore: ViewStore<State?, Action> ->
            var cachedState = viewStore.state
            // Content is emitted only while bound; an unbound state emits nothing.
            if (cachedState != null) {
                // Remembers the last non-null state so the derived store never yields null.
                thenContent(store.derived {
                    // A null update keeps the previous value, so a late read during unbinding sees
                    // the last bound state.
                    cachedState = it ?: cachedState
                    cachedState!!
                })
            }
        }
    }
    // Recomposes only when the state switches between null and non-null.
    WithViewStore(store, { lhs, rhs -> (lhs != null) == (rhs != null) }, content = content)
}
