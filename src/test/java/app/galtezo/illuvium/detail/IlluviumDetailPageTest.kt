/*
 * Renders the wiki screen with Compose under Robolectric. Voyager's Navigator hosts a Screen
 * showing Page for a Store built from the real reducers and the bundled JSON data, and the tests
 * drive the illuvial detail by tapping. The first test goes from the gallery to a detail, through
 * advanced stats, the video link and the Synergies tab, into a nested evolution detail and back.
 * It reads the store's nested routes between steps and finally checks the analytics events a
 * recording tracker collected. The second test builds a detail store alone over a data source that
 * throws once, so the error view appears and Try again fetches again.
 */
package app.galtezo.illuvium.detail

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import app.galtezo.illuvium.android.sections.illuviumDetail.IlluviumDetailPage
import app.galtezo.illuvium.android.sections.wiki.Page
import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.data.DefaultIlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.local.DefaultIlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.data.local.IlluviumJsonDataSource
import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import app.galtezo.illuvium.common.illuvium.detail.data.IlluviumDetailDataSource
import app.galtezo.illuvium.common.illuvium.detail.data.local.IlluviumDetailJsonDataSource
import app.galtezo.illuvium.common.illuvium.detail.reducer
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.wiki.WikiAction
import app.galtezo.illuvium.common.wiki.WikiEnvironment
import app.galtezo.illuvium.common.wiki.WikiRoute
import app.galtezo.illuvium.common.wiki.WikiState
import app.galtezo.illuvium.common.wiki.reducer
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2400dp")
class IlluviumDetailPageTest {

    // Effects are dispatched as on a device (not run inline while the pager measures its pages)
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createComposeRule(StandardTestDispatcher())

    /**
     * Effects may add events on another thread while the test reads them; CopyOnWriteArrayList
     * allows both without locking.
     */
    private val events = CopyOnWriteArrayList<Event>()
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(event: Event) { events.add(event) }
        override fun trackProperty(property: UserProperty) {}
        override fun setUserId(userId: String?) {}
    }

    /**
     * Getters, so each use reads the application Robolectric set up for the current test, and each
     * access builds a new reader.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val reader get() = DefaultIlluvialJsonReader(JsonFileReader(app))

    /**
     * Navigator takes a Screen, so the wiki Page is wrapped in one.
     */
    private class Wiki(val store: Store<WikiState, WikiAction>) : Screen {
        @Composable
        override fun Content() = Page(store)
    }

    /** Tabs scroll the pager in a coroutine: let the effect dispatcher run it. */
    private fun selectTab(name: String) {
        compose.onNodeWithText(name).performClick()
        compose.mainClock.advanceTimeBy(100)
    }

    /**
     * Polls the semantics tree for up to five seconds. onAllNodesWithText is used because it
     * yields an empty list rather than failing when the text is absent or appears more than once.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The hard cast throws if the wiki is no longer on the gallery; the safe cast gives null when
     * the gallery has no detail open.
     */
    private fun detailOf(store: Store<WikiState, WikiAction>): IlluviumDetailState? =
        ((store.currentState.route as WikiRoute.IlluviumGallery).state.route as? IlluviumGalleryRoute.IlluvialDetail)?.state

    @Test
    fun detailOpenedFromTheGalleryShowsItsTabsAndMovesToAnEvolution() {
        val detailRepository = IlluviumDetailRepository(IlluviumDetailJsonDataSource(reader))
        val environment = IlluviumGalleryEnvironment.production(
            DefaultIlluviumRepository(IlluviumJsonDataSource(reader)), detailRepository, tracker,
        )
        val store = Store(
            initialState = WikiState(WikiRoute.IlluviumGallery(IlluviumGalleryState())),
            reducer = WikiState.reducer,
            environment = WikiEnvironment(environment),
        )
        // Loaded from the same repository so the expected texts come from the data and not from
        // literals.
        val brackhorn: IlluvialDetail = runBlocking { detailRepository.getIlluviumDetail("brackle-2") }
        compose.setContent { GaltezoTheme { Navigator(Wiki(store)) } }
        waitForText("Brackhorn")
        compose.onNodeWithText("Brackhorn").performClick()

        // Header and General tab of the fetched detail
        waitForText(brackhorn.omegaAbility.description)
        compose.onNodeWithText("Tier 2").assertExists()
        compose.onNodeWithText("Stage 2").assertExists()
        compose.onNodeWithText("Evolution").assertExists()
        // Advanced stats start hidden, so Agility appears only after the toggle.
        compose.onNodeWithText("Agility").assertDoesNotExist()
        compose.onNodeWithText("Show advanced stats").performClick()
        waitForText("Agility")
        compose.onNodeWithText("Hide advanced stats").assertExists()

        // The video link opens a view intent on the omega ability's video
        compose.onNodeWithText("Watch video").performClick()
        // Robolectric records started activities instead of launching them, so the view intent can
        // be read back.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(brackhorn.omegaAbility.videoURL, intent.dataString)

        // Synergies tab: class and affinity cards
        selectTab("Synergies")
        waitForText(brackhorn.clazz.description)
        compose.onNodeWithText(brackhorn.affinity.description).assertExists()
        compose.onNodeWithText("Class").assertExists()
        compose.onNodeWithText("Affinity").assertExists()

        // Tapping an evolution opens its own detail, nested in this one
        selectTab("General")
        // Brackmount is the next stage of the opened illuvial, brackle-3, as the check below
        // confirms.
        compose.onNodeWithText("Brackmount").performClick()
        waitForText("Stage 3")
        // The nested detail sits in the first detail's own route, not in the gallery's.
        val nested = (detailOf(store)!!.route as IlluviumDetailRoute.IlluvialDetail).state
        assertEquals("brackle-3" to IlluviumDetailState.Resource.Loaded, nested.illuvial.id to nested.resource)

        // Dismissing goes back to the first detail and clears the nested route
        Espresso.pressBack()
        waitForText("Stage 2")
        assertNull(detailOf(store)!!.route)
        assertEquals("brackle-2", detailOf(store)!!.illuvial.id)

        // Four events are expected: two DidTapIlluvial, one DidTapAdditionalDetails from the stats
        // toggle, and one DidTapOmegaAbility from the video link. Tracking runs as an effect, so
        // the test waits for them.
        compose.waitUntil(5_000) { events.size >= 4 }
        val taps = events.filterIsInstance<IlluviumDetailEvent.DidTapIlluvial>()
        // From separates the tap in the gallery from the tap on an evolution inside a detail page.
        assertEquals(listOf("brackle-2" to IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_GALLERY,
            "brackle-3" to IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_PAGE), taps.map { it.illuvialId to it.from })
        assertEquals(listOf("brackle-2"), events.filterIsInstance<IlluviumDetailEvent.DidTapAdditionalDetails>().map { it.illuvialId })
        assertEquals(listOf("brackle-2"), events.filterIsInstance<IlluviumDetailEvent.DidTapOmegaAbility>().map { it.illuvialId })
    }

    @Test
    fun aFailingDetailFetchShowsTheErrorViewAndTryAgainLoads() {
        val bundled = IlluviumDetailJsonDataSource(reader)
        var calls = 0
        // Throws on the first call only, then reads the bundled data; calls counts every attempt.
        val failingOnce = object : IlluviumDetailDataSource {
            override suspend fun getIlluviumDetail(id: String) =
                if (++calls == 1) throw IOException("offline") else bundled.getIlluviumDetail(id)
        }
        // The store starts from a full glimmoth, the same value the retry later returns, so only
        // the resource state tells loaded from failed.
        val glimmoth = runBlocking { bundled.getIlluviumDetail("glimmoth-1") }
        val store = Store(
            initialState = IlluviumDetailState(glimmoth),
            reducer = IlluviumDetailState.reducer,
            environment = IlluviumDetailEnvironment.production(IlluviumDetailRepository(failingOnce), tracker),
        )
        // store.derived { it } passes the whole state through unchanged, as the nullable type
        // IlluviumDetailPage takes.
        val page = IlluviumDetailPage(store.derived<IlluviumDetailState?> { it }, Binding.constant(true))
        compose.setContent { GaltezoTheme { Navigator(page) } }
        // Sent inside runOnIdle so the fetch starts only after the first composition has settled.
        compose.runOnIdle { store.send(IlluviumDetailAction.FetchIlluvialDetail) }

        waitForText("This illuvial could not be loaded.")
        assertEquals(IlluviumDetailState.Resource.Error, store.currentState.resource)
        // While the fetch is in error, no tab labels are drawn.
        compose.onNodeWithText("General").assertDoesNotExist()

        compose.onNodeWithText("Try again").performClick()
        waitForText(glimmoth.omegaAbility.description)
        // Once loaded, General can match more than one node, so only the first is checked.
        compose.onAllNodesWithText("General").onFirst().assertExists()
        // One failed call and one retry, no more.
        assertEquals(2, calls)
    }
}
