/*
 * Registers the wiki section as a Voyager tab at index 1 titled "Wiki"; its content opens a nested
 * navigator rooted at a new WikiPage.
 */
package app.galtezo.illuvium.android.sections.wiki

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions

object WikiTab : Tab {
    override val options: TabOptions
        @Composable
        get() = remember {
            TabOptions(
                index = 1u,
                title = "Wiki"
            )
        }

    @Composable
    override fun Content() {
        Navigator(WikiPage())
    }
}
