/*
 * Helpers that wrap a state into a ReducerResult with or without an effect. StateModifier<S>()
 * returns an anonymous instance that has only these defaults.
 */
package com.galtezo.mgframework.architecture

interface StateModifier<S> {
    fun <O> S.withEffect(effect: Effect<O>): ReducerResult<S, O> {
        return ReducerResult(this@withEffect, effect)
    }

    fun <O> S.withNoEffect(): ReducerResult<S, O> {
        return ReducerResult(this, Effect.none())
    }

    /**
     * Same as the receiver forms above, for reducers that pass the new state as an argument.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("withEffectOf")
    fun <O> withEffect(newState: S, effect: Effect<O>): ReducerResult<S, O> = newState.withEffect(effect)

    /**
     * The distinct JVM name avoids a clash with the receiver form, which compiles to the same JVM
     * signature.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("withNoEffectOf")
    fun <O> withNoEffect(newState: S): ReducerResult<S, O> = newState.withNoEffect()

    companion object {
        operator fun <S> invoke(): StateModifier<S> {
            return object : StateModifier<S> {}
        }
    }
}
