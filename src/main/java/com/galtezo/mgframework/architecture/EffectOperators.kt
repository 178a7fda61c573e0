/*
 * Turns Reaktive observables into Effect values, either unchanged, with each element and error
 * wrapped as a Result, or with everything dropped. The Result variants emit one failure in place
 * of an error and then complete. debounce puts subscription to an effect behind a timer on the
 * given scheduler and passes the result to cancellable under the caller's id.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.delay
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observable
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.onErrorResumeNext
import com.badoo.reaktive.scheduler.Scheduler
import kotlin.time.Duration.Companion.milliseconds

fun <O> Observable<O>.eraseToEffect(): Effect<O> =
    Effect(this)

@JvmName("eraseObservableToEffect")
fun <O> eraseToEffect(upstream: Observable<O>): Effect<O> = upstream.eraseToEffect()

fun <O> Observable<O>.catchToEffect(): Effect<Result<O>> =
    map { Result.success(it) }
        .onErrorResumeNext {
            observableOf(Result.failure(it))
        }
        .eraseToEffect()

fun <O, T> Observable<O>.catchToEffect(transform: (Result<O>) -> T): Effect<T> = map { transform(Result.success(it)) }
    .onErrorResumeNext { error ->
        observableOf(transform(Result.failure(error)))
    }
    .eraseToEffect()

fun <A, O> Observable<A>.fireAndForget(): Effect<O> =
    flatMap {
        // Each upstream element maps to an empty stream, so nothing is emitted, and the effect
        // completes once the upstream does.
        observableOfEmpty<O>()
    }
        .onErrorResumeNext {
            observableOfEmpty()
        }
        .eraseToEffect()

fun <O> Effect<O>.debounce(
    id: Any,
    delayMillis: Long,
    scheduler: Scheduler
): Effect<O> {
    // The single element is only a timer tick. With delayMillis 300, this effect is subscribed 300
    // ms after subscription.
    return observableOf(1)
        .delay(delayMillis.milliseconds, scheduler)
        .flatMap {
            observeOn(scheduler)
        }
        .eraseToEffect()
        .cancellable(id, true)
}

// Emits nothing and completes right after subscription.
fun <A> observableOfEmpty(): Observable<A> = observable { emitter ->
    emitter.onComplete()
}
