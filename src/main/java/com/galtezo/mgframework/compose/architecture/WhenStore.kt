/*
 * Remembers one WhenStoreDSL per store, recreated only when the store changes, and runs content
 * with it as receiver.
 */
package com.galtezo.mgframework.compose.architecture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galtezo.mgframework.architecture.Store

@Composable
fun <State, Action> WhenStore(
    store: Store<State, Action>,
    content: @Composable WhenStoreDSL<State, Action>.() -> Unit
) {
    val dsl = remember(store) { WhenStoreDSL(store) }

    dsl.content()
}
