package com.galtezo.mgframework.compose.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator

/**
 * Shows screens in a modal bottom sheet. The sheet's screens live in a Navigator of their own, so
 * inside the sheet LocalNavigator pushes and pops as anywhere else; its root is [NoSheet], and the
 * sheet is open exactly while a screen stands above that root.
 */
class BottomSheetNavigator internal constructor(private val navigator: Navigator) {
    /**
     * True while the sheet is held closed even though a screen is on the stack. In that state the
     * visibility collector leaves the stack alone.
     */
    internal var hidden by mutableStateOf(false)

    /**
     * Opens the sheet on [screen]; a screen of the same key already shown stays as it is, so
     * showing again on each recomposition keeps its state. [targetValue] Hidden keeps the sheet
     * closed; any other value opens it (half or fully expanded, as the sheet state allows).
     */
    fun show(screen: Screen, targetValue: ModalBottomSheetValue? = null) {
        // Compares keys, not instances, so a new Screen object with the same key leaves the stack
        // and its state untouched. Otherwise the stack is rebuilt as NoSheet plus screen, which
        // drops any other screens inside the sheet.
        if (navigator.lastItem.key != screen.key) navigator.replaceAll(listOf(NoSheet, screen))
        // Set on every call, so a later show without targetValue reopens a sheet that was held
        // hidden.
        hidden = targetValue == ModalBottomSheetValue.Hidden
    }
}

/**
 * A static local: reading it outside a BottomSheetNavigator host throws.
 */
val LocalBottomSheetNavigator: ProvidableCompositionLocal<BottomSheetNavigator> =
    staticCompositionLocalOf { error("No BottomSheetNavigator in this composition") }

/**
 * Hosts [content] under a modal bottom sheet whose screens are shown through
 * [LocalBottomSheetNavigator]. Content keeps the navigator it is hosted in, so its own navigators
 * are not nested in the sheet's.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetNavigator(
    sheetShape: Shape,
    scrimColor: Color,
    sheetBackgroundColor: Color,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    content: @Composable (bottomSheetNavigator: BottomSheetNavigator) -> Unit,
) {
    // Read before the sheet's Navigator replaces LocalNavigator, so content can be given the outer
    // one back.
    val outerNavigator = LocalNavigator.current
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = confirmValueChange,
    )
    // Even with no sheet showing, the stack still holds its NoSheet root.
    Navigator(NoSheet) { navigator ->
        val bottomSheetNavigator = remember(navigator) { BottomSheetNavigator(navigator) }

        // The sheet follows the stack: open while a screen stands above the root.
        LaunchedEffect(navigator.lastItem, bottomSheetNavigator.hidden) {
            // hide and show suspend until the animation ends; a change of either key cancels this
            // and starts again.
            if (navigator.lastItem is NoSheet || bottomSheetNavigator.hidden) sheetState.hide() else sheetState.show()
        }
        // The stack follows the sheet: closed by a swipe or a tap on the scrim, its screens go
        // back, each writing false into its presentation binding.
        LaunchedEffect(sheetState) {
            // isVisible also turns false after the effect above hides the sheet. By then lastItem
            // is NoSheet, so no binding screen is left to dismiss and popUntilRoot changes
            // nothing.
            snapshotFlow { sheetState.isVisible }.collect { visible ->
                if (!visible && !bottomSheetNavigator.hidden) {
                    // Bindings are cleared before popping, because popUntilRoot removes the
                    // screens without going through their goBack.
                    navigator.items.filterIsInstance<BackNavigationBindingScreen>().forEach { it.dismiss() }
                    navigator.popUntilRoot()
                }
            }
        }

        CompositionLocalProvider(LocalBottomSheetNavigator provides bottomSheetNavigator) {
            ModalBottomSheetLayout(
                sheetContent = { CurrentScreen() },
                sheetState = sheetState,
                sheetShape = sheetShape,
                sheetBackgroundColor = sheetBackgroundColor,
                scrimColor = scrimColor,
            ) {
                CompositionLocalProvider(LocalNavigator provides outerNavigator) {
                    content(bottomSheetNavigator)
                }
            }
        }
    }
}

/**
 * Root of the sheet's stack: no sheet.
 */
internal object NoSheet : Screen {
    /**
     * Draws nothing; the sheet is hidden while this screen is on top.
     */
    @Composable
    override fun Content() = Unit
}
