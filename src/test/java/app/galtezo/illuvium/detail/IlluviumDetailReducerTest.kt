/*
 * Runs the detail reducer inside a Store whose environment uses the trampoline scheduler and an
 * injected fetch function, so each test controls what the fetch returns and records what is
 * tracked. One test checks that a failed fetch keeps the shown illuvial and marks the resource as
 * Error, and that a later successful fetch replaces the illuvial. The other checks that the
 * advanced-details toggle flips on each send, while only the turns to shown are tracked.
 */
package app.galtezo.illuvium.detail

import app.galtezo.illuvium.common.illuvium.FakeIlluvialDetailObjectMother
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import app.galtezo.illuvium.common.illuvium.detail.reducer
import com.badoo.reaktive.scheduler.trampolineScheduler
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class IlluviumDetailReducerTest {

    /**
     * Tracking may happen on another thread than the test's, so the list allows reading and adding
     * at the same time.
     */
    private val events = CopyOnWriteArrayList<Event>()
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(event: Event) { events.add(event) }
        override fun trackProperty(property: UserProperty) {}
        override fun setUserId(userId: String?) {}
    }
    private val illuvial = FakeIlluvialDetailObjectMother.scarabok

    /**
     * Both scheduler arguments are the trampoline scheduler, which runs scheduled work on the
     * thread that schedules it rather than on a pool.
     */
    private fun store(fetch: suspend (String) -> Result<IlluvialDetail>) = Store(
        initialState = IlluviumDetailState(illuvial),
        reducer = IlluviumDetailState.reducer,
        environment = IlluviumDetailEnvironment(trampolineScheduler, trampolineScheduler, tracker, fetch),
    )

    /**
     * Checks every 10 ms and fails with "timed out" after five seconds; used where the state
     * settles only after the effect finishes.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedFetchEndsInErrorAndAFetchAgainLoads() {
        val asked = CopyOnWriteArrayList<String>()
        // Read by the fetch at call time, so changing it between sends affects only later fetches.
        var fail = true
        val store = store { id ->
            asked.add(id)
            // The success returns a copy with stage 3, so the loaded value can be told apart from
            // the initial one.
            if (fail) Result.failure(IOException("offline")) else Result.success(illuvial.copy(stage = 3))
        }

        store.send(IlluviumDetailAction.FetchIlluvialDetail)
        waitFor { store.currentState.resource == IlluviumDetailState.Resource.Error }
        // On failure the illuvial already in state is kept.
        assertEquals(illuvial, store.currentState.illuvial)

        fail = false
        store.send(IlluviumDetailAction.FetchIlluvialDetail)
        waitFor { store.currentState.resource == IlluviumDetailState.Resource.Loaded }
        assertEquals(3, store.currentState.illuvial.stage)
        // Both fetches ask for the id of the illuvial held in state.
        assertEquals(listOf(illuvial.id, illuvial.id), asked)
    }

    @Test
    fun toggleShowsAndHidesTheAdvancedDetailsAndTracksOnlyShowing() {
        val store = store { Result.success(illuvial) }

        // The toggle changes state synchronously: each read right after a send already shows the
        // flip.
        store.send(IlluviumDetailAction.ToggleAdvancedDetails)
        assertTrue(store.currentState.showAdvancedDetails)
        store.send(IlluviumDetailAction.ToggleAdvancedDetails)
        assertFalse(store.currentState.showAdvancedDetails)
        store.send(IlluviumDetailAction.ToggleAdvancedDetails)
        assertTrue(store.currentState.showAdvancedDetails)

        // Three toggles, two of them to shown, so two events. The extra 100 ms gives any third
        // event time to arrive, so the exact list comparison would catch a tracked hide.
        waitFor { events.size >= 2 }
        Thread.sleep(100)
        assertEquals(
            List(2) { IlluviumDetailEvent.DidTapAdditionalDetails(illuvial.id, illuvial.name) },
            events.toList(),
        )
    }
}
