/*
 * Renders IfStore, WhenStore and Binding under Compose on Robolectric and checks what is on screen
 * as the store's state changes. Each store uses a reducer that replaces the state with the action,
 * so sending a value sets it directly. The IfStore test switches between then and else in both
 * directions. The WhenStore test checks that only the matching case renders.
 */
package com.galtezo.mgframework.compose.architecture

import android.app.Application
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IfStoreTest {

    @get:Rule
    val compose = createComposeRule()

    private sealed interface Route {
        data class Gallery(val query: String) : Route
        data class Detail(val id: Int) : Route
    }

    /**
     * The action is the new state, so send(x) makes x the current state with no effect.
     */
    private fun <S> settingStore(initial: S) = Store(initial, Reducer<S, S, Unit> { _, action, _ -> withNoEffect(action) }, Unit)

    @Test
    fun ifStoreShowsElseWhileTheStateIsMissing() {
        // Starting at null means the first frame must pick the else branch.
        val store = settingStore<String?>(null)
        compose.setContent {
            IfStore(
                store,
                thenContent = { WithViewStore(it) { viewStore -> Text("then ${viewStore.state}") } },
                elseContent = { Text("else") },
            )
        }
        compose.onNodeWithText("else").assertExists()

        // Sent inside runOnIdle so the change happens on the UI thread once composition is idle,
        // before the node checks.
        compose.runOnIdle { store.send("a") }
        compose.onNodeWithText("then a").assertExists()
        compose.onNodeWithText("else").assertDoesNotExist()

        // Going back to null must remove the then content again, not just show else alongside it.
        compose.runOnIdle { store.send(null) }
        compose.onNodeWithText("else").assertExists()
        compose.onNodeWithText("then a").assertDoesNotExist()
    }

    @Test
    fun whenStoreShowsOnlyTheCaseThatMatches() {
        val store = settingStore<Route>(Route.Gallery("x"))
        compose.setContent {
            WhenStore(store) {
                // Each case derives null for routes it does not match, and the test expects only a
                // case whose derived state is non-null to render.
                Case(deriveState = { (it as? Route.Gallery)?.query }) {
                    WithViewStore(it) { viewStore -> Text("gallery ${viewStore.state}") }
                }
                Case(deriveState = { (it as? Route.Detail)?.id }) {
                    WithViewStore(it) { viewStore -> Text("detail ${viewStore.state}") }
                }
            }
        }
        compose.onNodeWithText("gallery x").assertExists()
        // substring match catches a detail node with any text after the word.
        compose.onNodeWithText("detail", substring = true).assertDoesNotExist()

        compose.runOnIdle { store.send(Route.Detail(3)) }
        compose.onNodeWithText("detail 3").assertExists()
        // After the switch the gallery case must be gone entirely.
        compose.onNodeWithText("gallery", substring = true).assertDoesNotExist()
    }

    @Test
    fun anUnwrappedBindingReadsWhatItsSourceHoldsNow() {
        var source: String? = "a"
        // The inner Binding reads and writes source. checkNotNull fails the test if the outer call
        // yields null.
        val unwrapped = checkNotNull(Binding(Binding({ source }, { source = it })))

        // Writing through the unwrapped binding sets source to "b".
        unwrapped.value = "b"
        assertEquals("b", unwrapped.value)
        // A change made straight to source shows on the next read, so the value is read on each
        // access rather than held.
        source = "c"
        assertEquals("c", unwrapped.value)
    }
}
