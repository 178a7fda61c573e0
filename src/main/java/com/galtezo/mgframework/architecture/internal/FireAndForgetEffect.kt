/*
 * Turns a suspend block into an effect: each subscription launches the block in a new coroutine
 * scope on Dispatchers.Default and at once returns observableOfEmpty(), without waiting for the
 * work to finish.
 */
package com.galtezo.mgframework.architecture.internal

import com.badoo.reaktive.observable.observableDefer
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.eraseToEffect
import com.galtezo.mgframework.architecture.observableOfEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun <A> internalFireAndForget(work: suspend () -> Unit): Effect<A> {
    return observableDefer<A> {
        CoroutineScope(Dispatchers.Default).launch {
            work()
        }
        observableOfEmpty()
    }.eraseToEffect()
}
