package app.galtezo.illuvium.android

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the app as a user opens it: App and MainActivity with the Hilt graph the program builds.
 */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheGalleryWithTheBundledIlluvials() {
        // Waits up to 10 s for any text containing "15/15", which is a substring match.
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodes(hasText("15/15", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // After that the gallery must show a node whose text is exactly "Glimmoth".
        composeRule.onNodeWithText("Glimmoth").assertExists()
    }
}
