/*
 * Builds the root layout as nested composable lambdas. A bottom-sheet navigator wraps a tab
 * navigator whose starting tab comes from the store's current route. That navigator wraps a
 * Scaffold whose inner padding reaches the current tab through LocalInnerPadding. Because the
 * lambdas are vals in an object, each is created once and the same instance is passed on every
 * recomposition.
 */
package app.galtezo.illuvium.android.sections

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.galtezo.illuvium.android.modules.compose.LocalInnerPadding
import app.galtezo.illuvium.common.root.AppAction
import app.galtezo.illuvium.common.root.AppState
import cafe.adriel.voyager.navigator.tab.CurrentTab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.navigation.BottomSheetNavigator

internal object RootPageLambdas {
    val currentTab: @Composable () -> Unit = {
        CurrentTab()
    }

    /**
     * Tab content reads the Scaffold's inner padding from LocalInnerPadding instead of taking it
     * as a parameter.
     */
    val paddedCurrentTab: @Composable (PaddingValues) -> Unit = {
        CompositionLocalProvider(
            LocalInnerPadding provides it,
            content = currentTab,
        )
    }

    val tabScaffold: @Composable (TabNavigator) -> Unit = {
        Scaffold(
            backgroundColor = MaterialTheme.colors.background,
            content = paddedCurrentTab
        )
    }

    /**
     * Runs as a ViewStore extension, so state is read from the store in scope; only the top
     * corners of the sheet are rounded.
     */
    val sheetNavigator: @Composable ViewStore<AppState, AppAction>.() -> Unit = {
        BottomSheetNavigator(
            sheetShape = RoundedCornerShape(
                topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp,
            ),
            scrimColor = MaterialTheme.colors.background.copy(
                alpha = 0.32f,
            ),
            sheetBackgroundColor = GaltezoColors.neutral90,
            // The sheet never settles in the half-expanded state.
            confirmValueChange = {
                it != ModalBottomSheetValue.HalfExpanded
            },
        ) {
            // The route in AppState picks the tab the navigator starts on; tabScaffold then
            // renders whichever tab is current.
            TabNavigator(
                tab = state.route.tab,
                content = tabScaffold
            )
        }
    }
}
