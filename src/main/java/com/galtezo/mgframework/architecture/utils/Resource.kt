/*
 * Represents a load as Idle, Loading, Error with a Throwable, or Success with data; the flags test
 * the state and getOrNull reads data only from Success.
 */
package com.galtezo.mgframework.architecture.utils

public sealed class Resource<out T> {
    public val isIdle: Boolean
        get() = this == Idle

    public val isLoading: Boolean
        get() = this == Loading

    public val isError: Boolean
        get() = this is Error

    public val isSuccess: Boolean
        get() = this is Success

    /**
     * A Success holding null also gives null, the same as every other state.
     */
    public fun getOrNull(): T? = (this as? Success<T>)?.data

    public object Idle : Resource<Nothing>()

    public object Loading : Resource<Nothing>()

    public data class Error(val error: Throwable) : Resource<Nothing>()

    public data class Success<T>(val data: T) : Resource<T>()
}
