/*
 * Checks two ways effects end. A subscription reducer starts a source only while the state asks
 * for it and disposes it once the state stops asking. Starting an effect under an id with
 * cancelInFlight completes the effect already running under that id and leaves effects under other
 * ids running. The first test drives a Store, and the second subscribes to the effects directly.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.observable.doOnAfterDispose
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CancellableEffectTest {

    private data class Observing(val isOn: Boolean = false, val received: List<Int> = emptyList())

    private sealed interface ObservingAction {
        object Start : ObservingAction
        object Stop : ObservingAction
        data class Received(val value: Int) : ObservingAction
    }

    @Test
    fun aSubscriptionRunsWhileItsStateAsksForItAndIsCancelledAfter() {
        // Values pushed before anything subscribes are lost, which is why the 1 emitted below
        // never reaches the state.
        val source = PublishSubject<Int>()
        // Counted down after the mapped source is disposed. It shows that the subscription really
        // ended rather than just being ignored.
        val disposed = CountDownLatch(1)
        val reducer = Reducer.combine(
            Reducer<Observing, ObservingAction, Unit> { state, action, _ ->
                when (action) {
                    ObservingAction.Start -> withNoEffect(state.copy(isOn = true))
                    ObservingAction.Stop -> withNoEffect(state.copy(isOn = false))
                    is ObservingAction.Received -> withNoEffect(state.copy(received = state.received + action.value))
                }
            },
            // As AuthState.reducer observes the login state while its flag is set.
            Reducer.subscription<Observing, ObservingAction, Unit> { state, _ ->
                if (!state.isOn) emptyMap()
                else mapOf(
                    "source" to source
                        .doOnAfterDispose { disposed.countDown() }
                        .map<Int, ObservingAction> { ObservingAction.Received(it) }
                        .eraseToEffect()
                )
            },
        )
        val store = Store(Observing(), reducer, Unit)

        // Emitted while isOn is still false, so the subscription map is empty and nothing listens.
        source.onNext(1)
        store.send(ObservingAction.Start)
        source.onNext(2)
        store.send(ObservingAction.Stop)
        // Waiting for disposal before emitting 3 means 3 arrives after cancellation. If it arrived
        // earlier it could land in received.
        assertTrue(disposed.await(5, TimeUnit.SECONDS))
        source.onNext(3)

        // Trace: 1 has no listener, 2 arrives while on, and 3 arrives after disposal. That leaves
        // received = [2] with isOn false.
        assertEquals(Observing(isOn = false, received = listOf(2)), store.currentState)
    }

    @Test
    fun cancelInFlightEndsTheEffectAlreadyRunningUnderTheSameId() {
        val first = PublishSubject<Int>()
        val second = PublishSubject<Int>()
        val other = PublishSubject<Int>()
        val received = mutableListOf<Int>()
        var firstCompleted = false

        // Stays subscribed only until another effect claims "id" with cancelInFlight. The
        // completion flag records that it ended by completing rather than by silent disposal.
        first.eraseToEffect().cancellable("id").subscribe(onComplete = { firstCompleted = true }) { received += it }
        other.eraseToEffect().cancellable("other").subscribe { received += it }
        // Starting under "id" with cancelInFlight completes first. The "other" id is a different
        // key and is untouched.
        second.eraseToEffect().cancellable("id", cancelInFlight = true).subscribe { received += it }
        first.onNext(1)
        second.onNext(2)
        other.onNext(3)

        assertTrue(firstCompleted)
        // 1 is lost because first has already completed. 2 and 3 arrive in emission order.
        assertEquals(listOf(2, 3), received)
    }
}
