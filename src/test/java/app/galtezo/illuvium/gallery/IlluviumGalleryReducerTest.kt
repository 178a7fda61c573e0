/*
 * Runs the gallery reducer as a plain function through reducer.run, reading the next state and,
 * for a fetch, the effect's first action, which is reduced in turn. Three fake list illuvials have
 * distinct affinity, tier and stage values, so each filter can be checked by which of them stays
 * shown. The environment's fetch fails the first time and succeeds after that, which the retry
 * test relies on. JUnit builds a fresh instance per test, so the counter starts at zero in each.
 */
package app.galtezo.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother.kukka
import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother.rake
import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother.scarabok
import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.fakeSuccess
import app.galtezo.illuvium.common.illuvium.filters.AffinityListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.MasteryPointsListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilter
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction.ChangeSearchInput
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction.UpdateFilter
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.illuvium.gallery.reducer
import com.badoo.reaktive.observable.firstOrError
import com.badoo.reaktive.scheduler.trampolineScheduler
import com.badoo.reaktive.single.blockingGet
import com.galtezo.mgframework.architecture.utils.Resource
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class IlluviumGalleryReducerTest {

    private val all = listOf(scarabok, rake, kukka)
    /**
     * The first fetch on a test instance fails and every later one returns all three.
     */
    private var fetches = 0

    // Earth/Bulwark tier 2 stage 1, Steam/Rogue tier 5 stage 1, Air/Empath tier 3 stage 2
    private val env = IlluviumGalleryEnvironment(
        ioScheduler = trampolineScheduler,
        mainScheduler = trampolineScheduler,
        analyticsTracker = RootAnalyticsProvider(emptyList()),
        fetchIlluvials = { if (++fetches == 1) Result.failure(IOException("offline")) else Result.success(all) },
        illuviumDetailEnvironment = IlluviumDetailEnvironment.fakeSuccess,
    )

    /**
     * Reduces once and keeps only the state, dropping any effect.
     */
    private fun IlluviumGalleryState.send(action: IlluviumGalleryAction) =
        IlluviumGalleryState.reducer.run(this, action, env).state

    /** Fetches, then reduces the action the fetch answers with. */
    private fun IlluviumGalleryState.fetch(): IlluviumGalleryState {
        val result = IlluviumGalleryState.reducer.run(this, IlluviumGalleryAction.FetchIlluvials, env)
        assertEquals(Resource.Loading, result.state.illuvials)
        // The effect emits actions; firstOrError().blockingGet() waits for the first, the fetch's
        // answer, which is then reduced like a sent action. Loading is checked first, so the state
        // before the answer is verified too.
        return result.state.send(result.effect.firstOrError().blockingGet())
    }

    /**
     * Null unless filteredIlluvials holds a success.
     */
    private val IlluviumGalleryState.shown get() = filteredIlluvials.getOrNull()

    @Test
    fun filtersAreOredInsideAGroupAndAndedAcrossGroups() {
        // Puts the list in place directly, without a fetch.
        var state = IlluviumGalleryState().send(IlluviumGalleryAction.IlluvialsSuccess(all))

        var affinity: SelectableListIlluvialFilterGroup<AffinityListIlluvialFilter> = state.filters.affinity
        // Selects every affinity except Steam. selectFilter returns a new group, so the variable
        // is reassigned after each selection.
        affinity.filters.filter { it.filter.affinity.id != "Steam" }.forEach { affinity = affinity.selectFilter(it) }
        state = state.send(UpdateFilter(affinity))
        // Inside one group the filters are ORed: Earth or Air keeps scarabok and kukka and drops
        // rake.
        assertEquals(setOf(scarabok, kukka), state.shown!!.toSet())

        val stage = state.filters.stage
        // Across groups the filters are ANDed: kukka is stage 2, so stage 1 leaves only scarabok.
        state = state.send(UpdateFilter(stage.selectFilter(stage.filters.first { it.filter.stage == 1 })))
        assertEquals(listOf(scarabok), state.shown)

        state = state.send(IlluviumGalleryAction.ClearFilterGroup(state.filters.affinity))
        // With the affinity group cleared, stage 1 alone keeps scarabok and rake.
        assertEquals(listOf(scarabok, rake), state.shown)

        val mastery = state.filters.masteryPoints.selectFilter(
            SelectableListIlluvialFilter(isSelected = false, filter = MasteryPointsListIlluvialFilter(5, 20))
        )
        state = state.send(UpdateFilter(mastery))
        // This mastery points filter, ANDed with stage 1, keeps rake and drops scarabok.
        assertEquals(listOf(rake), state.shown)

        // A name outside the selection leaves an empty result, not an error
        state = state.send(ChangeSearchInput("kuk"))
        assertEquals(Resource.Success(emptyList<ListIlluvial>()), state.filteredIlluvials)
        // Zero of three: the total counts every loaded illuvial, whatever the filters.
        assertEquals(0 to 3, state.filteredIlluvialsCount to state.totalIlluvialsCount)

        state = state.send(IlluviumGalleryAction.ClearAllFilters)
        // All three come back in their original order, with the search text dropped as well, since
        // kuk would otherwise hide scarabok and rake.
        assertEquals(all, state.shown)
        assertTrue(!state.areSelectedFilters)
    }

    @Test
    fun aFailedFetchShowsTheErrorAndARetryLoadsAndRebuildsTheGroups() {
        // The search text is set before any data exists.
        var state = IlluviumGalleryState().send(ChangeSearchInput("e"))

        state = state.fetch()
        assertTrue(state.illuvials is Resource.Error)
        assertTrue(state.filteredIlluvials is Resource.Error)
        // A failed fetch leaves both resources in Error and the total at 0.
        assertEquals(0, state.totalIlluvialsCount)

        state = state.fetch()
        assertEquals(2, fetches)
        // Of scarabok, rake and kukka, only rake contains e, so the text kept from before narrows
        // the list to it.
        assertEquals(Resource.Success(all), state.illuvials)
        // The query survives; groups hold one entry per distinct value, tiers and stages ascending
        assertEquals(listOf(rake), state.shown)
        // Affinities follow the order of the list here, Earth before Steam before Air, while tiers
        // and stages are sorted.
        assertEquals(listOf("Earth", "Steam", "Air"), state.filters.affinity.filters.map { it.filter.affinity.id })
        assertEquals(listOf(2, 3, 5), state.filters.tier.filters.map { it.filter.tier })
        assertEquals(listOf(1, 2), state.filters.stage.filters.map { it.filter.stage })
    }
}
