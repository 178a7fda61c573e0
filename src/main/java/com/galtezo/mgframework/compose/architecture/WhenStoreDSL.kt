/*
 * Gives WhenStore content Case functions that pass a store.derived result to IfStore, plus
 * Otherwise, which just runs its content.
 */
package com.galtezo.mgframework.compose.architecture

import androidx.compose.runtime.Composable
import com.galtezo.mgframework.architecture.Store

class WhenStoreDSL<State, Action>(private val store: Store<State, Action>) {
    @Composable
    fun <DerivedState, DerivedAction> Case(
        deriveState: (State) -> DerivedState?,
        embedAction: (DerivedAction) -> Action,
        content: @Composable (Store<DerivedState, DerivedAction>) -> Unit
    ) {
        IfStore(store = store.derived(deriveState, embedAction), thenContent = content)
    }

    @Composable
    fun <DerivedState> Case(
        deriveState: (State) -> DerivedState?,
        content: @Composable (Store<DerivedState, Action>) -> Unit
    ) {
        // The derived store keeps the parent Action type, so no embedAction is needed.
        IfStore(store = store.derived(deriveState), thenContent = content)
    }

    /**
     * Runs content unconditionally; nothing here checks whether a Case matched.
     */
    @Composable
    fun Otherwise(content: @Composable () -> Unit) = content()
}
