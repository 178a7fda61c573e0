/*
 * Actions for a load: Fetch starts it, and Success or Failed carries its outcome.
 */
package com.galtezo.mgframework.architecture.extensions

sealed interface LoadableAction<out T> {
    object Fetch : LoadableAction<Nothing>
    data class Success<T>(val data: T) : LoadableAction<T>
    data class Failed(val error: Throwable) : LoadableAction<Nothing>
}
