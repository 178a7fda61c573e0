package app.galtezo.illuvium.android.sections.wiki

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.screen.Screen

class WikiPage : Screen {
    @Composable
    override fun Content() {
        // The store comes from Hilt, so recomposing Content reuses the instance instead of
        // creating one each time.
        val model = hiltViewModel<WikiViewStore>()
        Page(model)
    }
}
