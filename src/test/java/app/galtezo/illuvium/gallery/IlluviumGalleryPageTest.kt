/*
 * Shows the wiki, whose first route is the gallery, under Robolectric and Compose, backed either
 * by the bundled JSON data or by a repository that fails once. The tests then search, filter,
 * retry and open a detail by interacting with the screen. showWiki builds the store and sets the
 * content, swapping the software keyboard controller for one that counts hides, and the tracker
 * for one that records events. The header counts, such as 15/15 Illuvials, are the main check that
 * filtering took effect. The last test calls the conditional Modifier extension directly, without
 * any UI.
 */
package app.galtezo.illuvium.gallery

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.android.modules.compose.conditional
import app.galtezo.illuvium.android.sections.wiki.Page
import app.galtezo.illuvium.common.illuvium.data.DefaultIlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.IlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.local.DefaultIlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.data.local.IlluviumJsonDataSource
import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent
import app.galtezo.illuvium.common.illuvium.detail.data.local.IlluviumDetailJsonDataSource
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEvent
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
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IlluviumGalleryPageTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Effects may add events while the test reads them; CopyOnWriteArrayList allows both without
     * locking.
     */
    private val events = CopyOnWriteArrayList<Event>()
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(event: Event) { events.add(event) }
        override fun trackProperty(property: UserProperty) {}
        override fun setUserId(userId: String?) {}
    }

    /**
     * Counts hide() calls; show() does nothing.
     */
    private var keyboardHides = 0
    private val keyboard = object : SoftwareKeyboardController {
        override fun show() {}
        override fun hide() { keyboardHides++ }
    }

    private class Wiki(val store: Store<WikiState, WikiAction>) : Screen {
        @Composable
        override fun Content() = Page(store)
    }

    /** The wiki store as the app starts it: its first route is the gallery. */
    private fun showWiki(repository: IlluviumRepository): Store<WikiState, WikiAction> {
        // The detail repository always reads the bundled files, whatever gallery repository the
        // test passes.
        val reader = DefaultIlluvialJsonReader(JsonFileReader(RuntimeEnvironment.getApplication()))
        val environment = IlluviumGalleryEnvironment.production(
            repository,
            IlluviumDetailRepository(IlluviumDetailJsonDataSource(reader)),
            tracker,
        )
        val store = Store(
            initialState = WikiState(WikiRoute.IlluviumGallery(IlluviumGalleryState())),
            reducer = WikiState.reducer,
            environment = WikiEnvironment(environment),
        )
        compose.setContent {
            // Provided outside the theme so every composable in the wiki gets the counting
            // controller.
            CompositionLocalProvider(LocalSoftwareKeyboardController provides keyboard) {
                GaltezoTheme { Navigator(Wiki(store)) }
            }
        }
        // Returned so the test can read the store's routes after tapping.
        return store
    }

    private fun bundledRepository() = DefaultIlluviumRepository(
        IlluviumJsonDataSource(DefaultIlluvialJsonReader(JsonFileReader(RuntimeEnvironment.getApplication())))
    )

    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun galleryShowsSearchesFiltersAndOpensTheDetail() {
        val store = showWiki(bundledRepository())
        waitForText("15/15 Illuvials")
        compose.onNodeWithText("Glimmoth").assertExists()

        // Search narrows the grid by name; the search key closes the keyboard
        val search = compose.onNode(hasSetTextAction())
        // The search field is found as the node accepting text input; onNode fails if there is
        // none, or more than one.
        search.performTextInput("brack")
        waitForText("3/15 Illuvials")
        compose.onNodeWithText("Glimmoth").assertDoesNotExist()
        compose.onNodeWithText("Brackhorn").assertExists()
        search.performImeAction()
        // Exactly one hide for one IME action.
        assertEquals(1, keyboardHides)
        search.performTextClearance()
        waitForText("15/15 Illuvials")

        // Tier 2 holds the three Brackle and the two Fennowisp stages
        compose.onNodeWithText("Tier").performClick()
        // The tier filter is chosen through Tier, the value 2 and then Save, in that order.
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("Save").performClick()
        waitForText("5/15 Illuvials")
        compose.onNodeWithText("Fennolyre").assertExists()
        compose.onNodeWithText("Glimmoth").assertDoesNotExist()
        // The filter event is tracked as an effect, so the test waits for it instead of checking
        // at once.
        compose.waitUntil(5_000) { events.any { it is IlluviumGalleryEvent.DidFilterIlluvials } }

        // Tier 2 and a name of another tier match nothing
        search.performTextInput("glim")
        // The typed text applies on top of the tier filter that is still selected.
        waitForText("No illuvials found")
        // The total stays 15, because it counts every loaded illuvial, not the filtered ones.
        compose.onNodeWithText("0/15 Illuvials").assertExists()

        // Clear filters also empties the search, since all 15 come back while glim is still typed.
        compose.onNodeWithText("Clear filters").performClick()
        waitForText("15/15 Illuvials")
        compose.onNodeWithText("Glimmoth").assertExists()

        compose.onNodeWithText("Brackhorn").performClick()
        compose.waitUntil(5_000) { events.any { it is IlluviumDetailEvent.DidTapIlluvial } }
        // Only one tap was made, so exactly one DidTapIlluvial must exist, and it comes from the
        // gallery.
        val tap = events.filterIsInstance<IlluviumDetailEvent.DidTapIlluvial>().single()
        assertEquals("brackle-2", tap.illuvialId)
        assertEquals(IlluviumDetailEvent.DidTapIlluvial.From.ILLUVIAL_GALLERY, tap.from)
        // The detail opens as the gallery's own route, inside the wiki's gallery route.
        val gallery = (store.currentState.route as WikiRoute.IlluviumGallery).state
        val detail = gallery.route as IlluviumGalleryRoute.IlluvialDetail
        assertEquals("brackle-2", detail.state.illuvial.id)
    }

    @Test
    fun aFailingFetchShowsTheErrorAndTryAgainFetchesAgain() {
        val bundled = bundledRepository()
        var calls = 0
        // Throws on the first call only; calls counts both the failed load and the retry.
        showWiki(object : IlluviumRepository {
            override suspend fun getIlluvials() =
                if (++calls == 1) throw IOException("offline") else bundled.getIlluvials()
        })
        waitForText("Something went wrong")
        compose.onNodeWithText("Glimmoth").assertDoesNotExist()

        compose.onNodeWithText("Try again").performClick()
        waitForText("15/15 Illuvials")
        compose.onNodeWithText("Glimmoth").assertExists()
        assertEquals(2, calls)
    }

    @Test
    fun aConditionalModifierIsChainedOnceAfterTheModifiersBeforeIt() {
        // As the gallery item adds its border after its size and clip.
        val chain = Modifier.padding(4.dp)
        // conditional(true) must equal then() on the same chain: the block's modifier is added
        // once at the end, not returned alone or applied twice.
        assertEquals(chain.then(Modifier.padding(2.dp)), chain.conditional(true) { padding(2.dp) })
    }
}
