/*
 * Carries either a value or a Throwable, so failures travel as data instead of as exceptions.
 * fold, map and flatMap run their lambda only on Success and pass a Failure's error along
 * unchanged. getOrThrow and toKotlinResult turn the outcome back into an exception or a Kotlin
 * Result.
 */
package com.galtezo.mgframework.meta.remote

import kotlin.coroutines.cancellation.CancellationException

sealed class Either<out A> {
    data class Success<A>(val data: A) : Either<A>()
    /**
     * A Failure can be rebuilt under any type parameter, which is how map and flatMap retype it.
     */
    data class Failure<A>(val error: Throwable) : Either<A>()

    inline fun <B> fold(onFailure: (Throwable) -> B, onSuccess: (A) -> B): B {
        return when (this) {
            is Failure -> onFailure(error)
            is Success -> onSuccess(data)
        }
    }

    /**
     * Unlike map, the block decides success or failure itself; for example, Success(2).flatMap {
     * Failure(e) } gives Failure(e).
     */
    inline fun <B> flatMap(block: (A) -> Either<B>): Either<B> {
        return when (this) {
            is Failure -> Failure(error)
            is Success -> block(data)
        }
    }

    inline fun <B> map(block: (A) -> B): Either<B> {
        return when (this) {
            is Failure -> Failure(error)
            is Success -> Success(block(data))
        }
    }

    fun getOrThrow(): A {
        return when (this) {
            is Failure -> throw error
            is Success -> data
        }
    }

    fun toKotlinResult(): Result<A> {
        return when (this) {
            is Failure -> Result.failure(error)
            is Success -> Result.success(data)
        }
    }

    companion object {
        /**
         * Catches Exception, not Throwable, so Errors still escape the block, and so does a
         * cancellation.
         */
        inline fun <A> runCatching(block: () -> A): Either<A> {
            return try {
                Success(block())
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                Failure(cause)
            }
        }
    }
}
