/*
 * Wraps a Reaktive Observable in an Effect that subscribers consume directly and that composes
 * through map, flatMap and catch, each returning a new Effect around the transformed stream. The
 * companion builds Effects from plain values, callbacks, Result-returning functions, suspend
 * functions and emitter-driven work, and joins them one after another or concurrently. The
 * observable-based builders only describe work, which starts when a subscriber attaches.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.coroutinesinterop.asSingle
import com.badoo.reaktive.coroutinesinterop.singleFromCoroutine
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.ObservableEmitter
import com.badoo.reaktive.observable.ObservableObserver
import com.badoo.reaktive.observable.concatWith
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observable
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observableOfError
import com.badoo.reaktive.observable.onErrorReturn
import com.badoo.reaktive.single.asObservable
import com.badoo.reaktive.single.flatMapObservable
import com.galtezo.mgframework.architecture.internal.internalFireAndForget

/**
 * As a data class, two Effects are equal when their wrapped upstream Observables are equal.
 */
data class Effect<Output>(private val upstream: Observable<Output>) : Observable<Output> {

    constructor(value: Output) : this(observableOf(value))

    constructor(failure: Throwable) : this(observableOfError<Output>(failure))

    /**
     * Forwards straight to the upstream just as subscribe does, but keeps the observer's concrete
     * type S.
     */
    fun <S : ObservableObserver<Output>> receive(subscriber: S) {
        upstream.subscribe(subscriber)
    }

    fun <T> map(transform: (Output) -> T): Effect<T> = Effect(upstream.map(transform))

    /**
     * Reaktive flatMap subscribes to every inner Effect as outer values arrive, so their outputs
     * may interleave.
     */
    fun <T> flatMap(transform: (Output) -> Effect<T>): Effect<T> = Effect(upstream.flatMap(mapper = transform))

    // Replaces an upstream error with the value produced by the transform.
    fun catch(transform: (Throwable) -> Output): Effect<Output> = Effect(upstream.onErrorReturn(transform))

    override fun subscribe(observer: ObservableObserver<Output>) {
        upstream.subscribe(observer)
    }

    companion object {
        fun <A> none(): Effect<A> = eraseToEffect(observableOfEmpty<A>())

        /**
         * Nothing is emitted until the caller invokes the supplied callback, so work can finish
         * asynchronously.
         */
        fun <A> future(
            attemptToFulfill: ((Result<A>) -> Unit) -> Unit
        ): Effect<A> = eraseToEffect(observable<A> { emitter ->
            attemptToFulfill {
                // A success emits exactly one value through onNext and completes. The callback may
                // be invoked from any thread once the work finishes.
                it.onSuccess {
                    emitter.onNext(it)
                    emitter.onComplete()
                }.onFailure {
                    emitter.onError(it)
                }
            }
        })

        /**
         * attemptToFulfill runs synchronously when a subscriber attaches, and runs again for every
         * further subscriber.
         */
        fun <A> result(
            attemptToFulfill: () -> Result<A>
        ): Effect<A> = eraseToEffect(observable<A> { emitter ->
            attemptToFulfill().also {
                it.onSuccess {
                    emitter.onNext(it)
                    emitter.onComplete()
                }.onFailure {
                    emitter.onError(it)
                }
            }
        })

        /**
         * The coroutine yields one Result, which is then unwrapped into a single value and
         * completion, or into an error.
         */
        fun <A> suspendedResult(
            attemptToFulfill: suspend () -> Result<A>
        ): Effect<A> = eraseToEffect(singleFromCoroutine<Result<A>> {
            attemptToFulfill()
        }.flatMapObservable { result ->
            observable<A> { emitter ->
                result.onSuccess {
                    emitter.onNext(it)
                    emitter.onComplete()
                }.onFailure {
                    emitter.onError(it)
                }
            }
        })

        /**
         * Attaching the returned Disposable to the emitter means disposing the subscription also
         * tears down the work.
         */
        fun <A> run(work: (ObservableEmitter<A>) -> Disposable): Effect<A> = eraseToEffect(observable<A> { emitter ->
            emitter.setDisposable(work(emitter))
        })

        fun <A> concatenate(vararg effects: Effect<A>): Effect<A> {
            // With no arguments this returns none(); for concatenate(a, b, c) the result is (a
            // then b) then c, so b starts only after a completes.
            var result = effects.firstOrNull() ?: return none()
            effects.drop(1).forEach {
                result = eraseToEffect(result.concatWith(it))
            }
            return result
        }

        /**
         * Unlike concatenate, all effects are subscribed at once and their values interleave.
         */
        fun <A> merge(vararg effect: Effect<A>): Effect<A> =
            eraseToEffect(com.badoo.reaktive.observable.merge(*effect))

        fun <A> fireAndForget(
                work: suspend () -> Unit
        ): Effect<A> = internalFireAndForget(work)

        fun <A> catching(
                work: () -> A
        ): Effect<A> = future { callback ->
            try {
                callback(Result.success(work()))
            } catch (e: Exception) {
                callback(Result.failure(e))
            }
        }

        fun <O> await(f: suspend () -> O) : Effect<O> {
            return eraseToEffect(f.asSingle().asObservable())
        }
    }
}
