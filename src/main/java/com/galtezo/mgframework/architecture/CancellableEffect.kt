/*
 * Lets effects be cancelled by an id through a lock-guarded global map from each id to the
 * disposables of its live runs. Each subscription builds its own `PublishSubject` and a one-shot
 * disposable. `takeUntil` ends the upstream when that subject fires. The disposable is registered
 * after subscribe and removed on completion, error or disposal. `cancel` disposes every disposable
 * registered under the given ids.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.doOnAfterComplete
import com.badoo.reaktive.observable.doOnAfterError
import com.badoo.reaktive.observable.doOnAfterSubscribe
import com.badoo.reaktive.observable.observableDefer
import com.badoo.reaktive.observable.takeUntil
import com.badoo.reaktive.subject.publish.PublishSubject
import com.galtezo.mgframework.architecture.internal.Lock
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Any value with equals and hashCode can tag a cancellable effect.
 */
typealias AnyHashable = Any

private val cancellablesLock = Lock()
/**
 * Entries are replaced with new sets rather than mutated in place, and an id is removed once its
 * set is empty.
 */
private val cancellationCancellables = mutableMapOf<AnyHashable, Set<Disposable>>()

fun <Output> Effect<Output>.cancellable(id: AnyHashable, cancelInFlight: Boolean = false): Effect<Output> =
    eraseToEffect(
        observableDefer {
            try {
                cancellablesLock.lock()
                // With `cancelInFlight`, earlier runs under the same id are stopped before this
                // one starts.
                if (cancelInFlight) {
                    cancellationCancellables[id]?.forEach { disposable ->
                        disposable.dispose()
                    }
                }
                val subject = PublishSubject<Unit>()
                lateinit var cancellationCancellable: Disposable
                // `compareAndSet` makes the body run at most once, even if completion, error and
                // an explicit cancel all call `dispose`.
                cancellationCancellable = object: AtomicBoolean(), Disposable {
                    override val isDisposed: Boolean
                        get() = get()

                    override fun dispose() {
                        if (compareAndSet(false, true)) {
                            cancellablesLock.withLock {
                                // Emitting on the subject makes `takeUntil` end the upstream.
                                subject.onNext(Unit)
                                subject.onComplete()

                                // Only this run's disposable is dropped, so other runs under the
                                // same id stay cancellable.
                                if (cancellationCancellables[id] != null) {
                                    cancellationCancellables[id] = cancellationCancellables[id]!!
                                        .filter { it != cancellationCancellable }
                                        .toSet()
                                }

                                if (cancellationCancellables[id]?.isEmpty() == true) {
                                    cancellationCancellables.remove(id)
                                }
                            }
                        }
                    }
                }

                takeUntil(subject)
                    .doOnAfterSubscribe {
                        cancellablesLock.withLock {
                            // Registration waits until after subscribe, so a cancel only reaches
                            // runs that are already active.
                            cancellationCancellables[id] =
                                cancellationCancellables.getOrPut(id) {mutableSetOf()} + setOf(cancellationCancellable)
                        }
                    }
                    .doOnAfterComplete { cancellationCancellable.dispose() }
                    .doOnAfterError { cancellationCancellable.dispose() }
            } finally {
                // The `finally` releases the lock even if building the chain throws.
                cancellablesLock.unlock()
            }
        }
    )

fun <Output> Effect.Companion.cancel(id: AnyHashable): Effect<Output> =
    Effect.fireAndForget {
        cancellablesLock.withLock {
            // Iteration covers the set read once at this point; each `dispose` stores a new
            // filtered set and leaves this one unchanged.
            cancellationCancellables[id]?.forEach { disposable ->
                disposable.dispose()
            }
        }
    }

/**
 * Builds one cancel effect per id and merges them into a single effect.
 */
fun <Output> Effect.Companion.cancel(vararg ids: AnyHashable): Effect<Output> =
    merge(*ids.map { Effect.cancel<Output>(it) }.toTypedArray())
