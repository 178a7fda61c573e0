package com.galtezo.mgframework.architecture

/**
 * Mixed into reducers so a new state can be paired with an effect through receiver syntax.
 */
interface StateModifier<S> {
    fun <O> S.withEffect(effect: Effect<O>): ReducerResult<S, O> {
        return ReducerResult(this@withEffect, effect)
    }

    fun <O> S.withNoEffect(): ReducerResult<S, O> {
        return ReducerResult(this, Effect.none())
    }

    companion object {
        operator fun <S> invoke(): StateModifier<S> {
            // Holds no state: both helpers are default methods, so an empty object suffices.
            return object : StateModifier<S> {}
        }
    }
}
