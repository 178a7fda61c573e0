/*
 * Exercises Store together with the composition tools around Reducer. A root reducer is combined
 * from its own handler and two copies of a counter reducer, and each copy is pulled back through a
 * lens or an optional plus a case prism. The tests check that effects feed their actions back into
 * the store and that optics which miss leave the state unchanged. They also check that
 * concatenated effects run one after another once each completes, and that a derived store is kept
 * only while something holds it.
 */
package com.galtezo.mgframework.architecture

import com.badoo.reaktive.observable.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class StoreTest {

    private data class Counter(val count: Int = 0, val loaded: Int? = null)

    private sealed interface CounterAction {
        object Load : CounterAction
        data class Loaded(val value: Int) : CounterAction
    }

    /**
     * Load bumps count and returns an effect whose single action carries the environment value.
     * Because of this, loaded shows which environment the reducer was given.
     */
    private val counterReducer = Reducer<Counter, CounterAction, Int> { state, action, env ->
        when (action) {
            CounterAction.Load -> state.copy(count = state.count + 1).withEffect(Effect(CounterAction.Loaded(env)))
            is CounterAction.Loaded -> withNoEffect(state.copy(loaded = action.value))
        }
    }

    private sealed interface Route {
        data class Detail(val counter: Counter) : Route
        object Other : Route
    }

    private data class Root(val title: String = "", val counter: Counter = Counter(), val route: Route? = null)

    private sealed interface RootAction {
        data class SetTitle(val title: String) : RootAction
        data class Main(val action: CounterAction) : RootAction
        data class Detail(val action: CounterAction) : RootAction
    }

    private data class RootEnvironment(val main: Int, val detail: Int)

    /**
     * The counter is always present, so a plain Lens is enough here.
     */
    private val counter = Lens(Root::counter) { root, counter -> root.copy(counter = counter) }
    private val route = Lens(Root::route) { root, route -> root.copy(route = route) }
    /**
     * The embed side builds a Detail route. The extract side returns null for any other route,
     * which is how a pulled-back reducer learns there is nothing to act on.
     */
    private val detail = Prism<Route, Counter>({ Route.Detail(it) }) { (it as? Route.Detail)?.counter }

    // Built as AppState.reducer builds the app's: the root's own reducer combined with children
    // pulled back through a lens (always there) and an optional (route and case may be missing).
    private val rootReducer = Reducer.combine(
        Reducer<Root, RootAction, RootEnvironment> { state, action, _ ->
            when (action) {
                is RootAction.SetTitle -> withNoEffect(state.copy(title = action.title))
                else -> withNoEffect(state)
            }
        },
        counterReducer.pullback(
            toLocalState = counter,
            toLocalAction = Prism(RootAction::Main) { (it as? RootAction.Main)?.action },
            toLocalEnvironment = RootEnvironment::main,
        ),
        counterReducer.pullback(
            toLocalState = route.asOptional() + detail,
            toLocalAction = Prism(RootAction::Detail) { (it as? RootAction.Detail)?.action },
            toLocalEnvironment = RootEnvironment::detail,
        ),
    )

    @Test
    fun theStoreRunsAPulledBackReducerAndFeedsItsEffectBack() {
        // The two environment values differ, so a loaded of 42 or 7 shows which pulled-back
        // reducer handled the action.
        val store = Store(Root(), rootReducer, RootEnvironment(main = 42, detail = 7))
        val seen = mutableListOf<Root>()
        // The subscriber receives the current state at once, which is why Root() is the first
        // entry in the expected list.
        store.state.subscribe { seen += it }

        // Trace: Main(Load) goes to the lens child, and count becomes 1. The effect emits
        // Loaded(42), which is wrapped back in Main and sets loaded = 42.
        store.send(RootAction.Main(CounterAction.Load))
        store.send(RootAction.SetTitle("gallery"))

        val loaded = Root(counter = Counter(count = 1, loaded = 42))
        // The effect's Loaded comes back through the prism before subscribers see the state.
        assertEquals(listOf(Root(), loaded, loaded.copy(title = "gallery")), seen)
    }

    @Test
    fun opticsThatMissLeaveTheStateAlone() {
        // route then detail. A missing route or the Other case both make the optional yield null.
        val optional = route.asOptional() + detail
        assertEquals(null, optional.extract(Root(route = Route.Other)))
        // Setting through a missing route returns the root unchanged instead of inventing a Detail
        // route.
        assertEquals(Root(), optional.set(Root(), Counter(count = 3)))

        val environment = RootEnvironment(main = 42, detail = 7)
        // Covers both kinds of miss, a null route and the wrong case. In each case Load neither
        // counts nor produces the Loaded effect.
        for (missing in listOf(Root(), Root(route = Route.Other))) {
            val store = Store(missing, rootReducer, environment)
            store.send(RootAction.Detail(CounterAction.Load))
            assertEquals(missing, store.currentState)
        }
        // With the Detail case present, the same action counts to 1 and loads 7 from the detail
        // environment.
        val store = Store(Root(route = Route.Detail(Counter())), rootReducer, environment)
        store.send(RootAction.Detail(CounterAction.Load))
        assertEquals(Root(route = Route.Detail(Counter(count = 1, loaded = 7))), store.currentState)
    }

    @Test
    fun anEffectThatSucceedsCompletesSoTheNextConcatenatedOneRuns() {
        // The list is read and written only inside synchronized blocks, so values added in the
        // subscriber are visible to the test thread.
        val received = mutableListOf<Int>()
        val completed = CountDownLatch(1)
        Effect.concatenate(
            Effect.future { it(Result.success(1)) },
            Effect.result { Result.success(2) },
            Effect.catching { 3 },
            Effect.suspendedResult { Result.success(4) },
            Effect(5),
        ).subscribe(onComplete = { completed.countDown() }) { synchronized(received) { received += it } }

        // The latch fires only after the last effect completes. Any effect that never completed
        // would stop the concatenation here.
        assertEquals(true, completed.await(5, TimeUnit.SECONDS))
        // The order 1 through 5 shows that each effect ran only after the one before it completed.
        assertEquals(listOf(1, 2, 3, 4, 5), synchronized(received) { received.toList() })
    }

    @Test
    fun aDerivedStoreFollowsItsParentWhileHeldAndIsReleasedOnceDropped() {
        val store = Store(Counter(), counterReducer, 42)
        // Kept in a local so it stays reachable for the whole test.
        val held = store.derived { it.count }
        // Only a WeakReference holds this one, so the parent store must not be what keeps it
        // alive.
        val dropped = WeakReference(store.derived { it.loaded })

        // Up to 50 rounds of GC plus a 10 ms pause, stopping early once the weak reference clears.
        repeat(50) {
            if (dropped.get() != null) {
                System.gc()
                Thread.sleep(10)
            }
        }
        // Sent after the collection attempts, so the held store must still follow its parent.
        store.send(CounterAction.Load)

        assertNull(dropped.get())
        // Load raised count from 0 to 1, and the held derived store mirrors it.
        assertEquals(1, held.currentState)
    }
}
