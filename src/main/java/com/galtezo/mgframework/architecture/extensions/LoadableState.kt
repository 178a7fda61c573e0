/*
 * Models a value loaded asynchronously as Idle, Loading, Fail or Success, and supplies its
 * reducer. A Fetch moves to Loading and returns an effect that calls the environment's fetch on
 * its IO scheduler. The result comes back on the main scheduler as Success or Failed, and each of
 * those sets the final state with no further effect.
 */
package com.galtezo.mgframework.architecture.extensions

import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.eraseToEffect

sealed interface LoadableState<out T> {
    object Idle : LoadableState<Nothing>
    object Loading : LoadableState<Nothing>
    object Fail : LoadableState<Nothing>
    data class Success<T>(val data: T) : LoadableState<T>

    companion object {
        /**
         * The incoming state is never read: each action alone decides the next state, so a Fetch
         * while already Loading starts another fetch.
         */
        fun <T : Any> reducer(): Reducer<LoadableState<T>, LoadableAction<T>, LoadableEnvironment<T>> =
            Reducer { state, action, env ->
                when (action) {
                    is LoadableAction.Failed -> withNoEffect(Fail)
                    is LoadableAction.Success -> withNoEffect(Success(action.data))
                    // The explicit LoadableAction<T> type on map lets catch put a Failed into the
                    // same stream.
                    LoadableAction.Fetch -> withEffect(
                        newState = Loading,
                        effect = Effect
                            .suspendedResult {
                                // An exception here becomes a Failed action carrying the error,
                                // though the Fail state keeps no error.
                                env.fetch()
                            }
                            .map<LoadableAction<T>> { LoadableAction.Success(it) }
                            .catch { LoadableAction.Failed(it) }
                            .subscribeOn(env.ioScheduler)
                            .observeOn(env.mainScheduler)
                            .eraseToEffect(),
                    )
                }
            }
    }
}
