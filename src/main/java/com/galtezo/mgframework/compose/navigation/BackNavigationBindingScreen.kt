package com.galtezo.mgframework.compose.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator

import com.galtezo.mgframework.compose.architecture.Binding

/**
 * A screen shown for a presentation binding, such as the one a NavigationLink or SheetLink hands to
 * its destination. Going back (goBack, the system back, a dismissed sheet) writes false into the
 * binding before the screen leaves, so the screen below composes with a state that already knows
 * and its link does not show this destination again.
 */
abstract class BackNavigationBindingScreen(
    @Transient private val isPresented: Binding<Boolean>,
) : Screen {

    /**
     * Screen body; Content wraps it with the back handler.
     */
    @Composable
    abstract fun PageView()

    /**
     * Internal so BottomSheetNavigator can clear bindings itself when it pops screens without
     * goBack.
     */
    internal fun dismiss() {
        isPresented.value = false
    }

    fun Navigator.goBack() {
        dismiss()
        pop()
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.current
        // Back handling is off without a navigator, so the system back goes to other handlers.
        BackHandler(enabled = navigator != null) { navigator?.goBack() }
        PageView()
    }
}
