/*
 * Shows the root screen by handing a Hilt-provided RootViewStore to the layout held in
 * RootPageLambdas.
 */
package app.galtezo.illuvium.android.sections

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.galtezo.illuvium.android.sections.wiki.WikiTab
import app.galtezo.illuvium.common.root.AppRoute
import cafe.adriel.voyager.navigator.tab.Tab
import com.galtezo.mgframework.compose.architecture.WithViewStore

/**
 * As a when expression with no else branch, this must cover every AppRoute, so each new route
 * needs a tab here.
 */
internal val AppRoute.tab: Tab
    get() = when (this) {
        AppRoute.Wiki -> WikiTab
    }

@Composable
fun RootPage() {
    WithViewStore(
        hiltViewModel<RootViewStore>(),
        content = RootPageLambdas.sheetNavigator
    )
}
