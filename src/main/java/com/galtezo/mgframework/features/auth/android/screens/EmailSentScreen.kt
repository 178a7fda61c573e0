package com.galtezo.mgframework.features.auth.android.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.LocalNavigator

import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen

/**
 * The navigation binding is marked transient, so it is excluded if the screen is serialized. The
 * icon and email stay as plain values for the page.
 */
class EmailSentScreen(
        private val appIcon: Int,
    private val email: String,
    @Transient private val navBinding: Binding<Boolean>
): BackNavigationBindingScreen(navBinding) {
    @Composable
    override fun PageView() {
        val navigator = LocalNavigator.current
        Page(
            appIcon = appIcon,
            email = email
        ) {
            // The navigator may be null outside a navigator, and then back navigation does
            // nothing.
            navigator?.goBack()
        }
    }
}
