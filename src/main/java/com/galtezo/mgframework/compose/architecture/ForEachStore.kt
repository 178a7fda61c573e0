/*
 * Renders one child store per list element; each child reads the element whose ID matches and
 * sends its actions to the parent paired with that ID.
 */
package com.galtezo.mgframework.compose.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.galtezo.mgframework.architecture.Store

@Composable
fun <EachState, EachAction, ID> ForEachStore(
    store: Store<List<EachState>, Pair<ID, EachAction>>,
    extractId: (EachState) -> ID,
    content: @Composable (Store<EachState, EachAction>) -> Unit
) {
    WithViewStore(store) { viewStore ->
        for (eachState in viewStore.state) {
            val id = extractId(eachState)
            // Keying by ID keeps each child's composition state with its element when the list
            // reorders.
            key(id) {
                // Once the element is removed, reads fall back to the state captured in this
                // composition.
                content(store.derived(
                    deriveState = { states -> states.firstOrNull { extractId(it) == id } ?: eachState },
                    embedAction = { id to it }
                ))
            }
        }
    }
}
