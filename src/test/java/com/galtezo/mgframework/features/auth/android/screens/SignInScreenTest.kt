/*
 * Renders the sign-in screen inside a themed navigator with an auth store built from the
 * production environment. The test types a malformed address and taps the email button. It then
 * checks two things: the error text appears on screen, and the store records the failed send.
 */
package com.galtezo.mgframework.features.auth.android.screens

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.features.auth.android.production
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthEnvironment
import com.galtezo.mgframework.features.auth.core.AuthState
import com.galtezo.mgframework.features.auth.core.EmailSentStatus
import com.galtezo.mgframework.features.auth.core.reducer
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.features.auth.resources.MR
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import com.galtezo.mgframework.meta.remote.Either
import com.galtezo.mgframework.meta.remote.GaltezoBackendAuthTokenManager
import com.galtezo.mgframework.meta.remote.httpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInScreenTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Puts SignInScreen behind a navigator Screen so it can be shown inside Navigator. Every
     * callback is a no-op because no navigation is checked here.
     */
    private class SignIn(val store: Store<AuthState, AuthAction>) : Screen {
        @Composable
        override fun Content() {
            SignInScreen(
                trigger = AuthEvents.Trigger.HomeCta,
                store = store,
                appIcon = MR.images.link.drawableResId,
                onClickGoogle = {},
                onBackNavigation = {},
                onClickTerms = {},
                onClickPrivacy = {},
            )
        }
    }

    @Test
    fun aMalformedEmailShowsTheEmailError() {
        val application = RuntimeEnvironment.getApplication()
        val tokenManager = GaltezoBackendAuthTokenManager()
        val client = httpClient(tokenManager)
        // fetchToken is overridden to return a fixed token.
        val syncFCMToken = object : SyncFCMToken(false, client, TargetGame.Illuvium) {
            override suspend fun fetchToken(): Either<String> = Either.Success("device-push-token")
        }
        // An analytics provider with an empty list, so tracked events go to no tracker.
        val environment = AuthEnvironment.production(application, RootAnalyticsProvider(emptyList()), client, syncFCMToken, tokenManager)
        val store = Store(AuthState(), AuthState.reducer, environment)
        // Resolves string resources through the application, so the expected text matches what the
        // screen renders.
        val text = { id: Int -> application.getString(id) }
        compose.setContent { GaltezoTheme { Navigator(SignIn(store)) } }

        // The Google button and the terms text being present show that the screen rendered before
        // any input.
        compose.onNodeWithText(text(MR.strings.SignIn_Google_Button.resourceId)).assertExists()
        compose.onNodeWithText(text(MR.strings.SignIn_Terms_TermsAndConditions.resourceId), substring = true).assertExists()
        // onNode requires exactly one match, so this relies on the screen having a single editable
        // text field.
        compose.onNode(hasSetTextAction()).performTextInput("not-an-email")
        compose.onNodeWithText(text(MR.strings.SignIn_Email_Button.resourceId)).performClick()

        val error = text(MR.strings.SignIn_Email_Error.resourceId)
        // Waits up to 5 s for the error text, since the failure arrives after the send effect
        // completes.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }
        // The state must agree with the screen: the send ended as Fail.
        assertEquals(EmailSentStatus.Fail, store.currentState.emailSentStatus)
    }
}
