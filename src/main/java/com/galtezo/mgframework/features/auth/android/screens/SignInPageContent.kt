/*
 * Draws the sign-in page in a Scaffold and turns changes in the store's email-sent status into
 * navigation or an error snackbar. invoke starts an effect keyed on that status, then lays out an
 * empty back toolbar, a snackbar host and SignInForm fed with the store, callbacks and analytics
 * trigger. Each path ends with ResetEmailSent; for a sent link, only once its screen is left.
 */
package com.galtezo.mgframework.features.auth.android.screens

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import cafe.adriel.voyager.navigator.Navigator
import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthState
import com.galtezo.mgframework.features.auth.core.EmailSentStatus
import com.galtezo.mgframework.features.auth.resources.MR
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents

/**
 * Holds everything invoke and the effect need; scaffoldState is shared by the Scaffold and the
 * error snackbar shown by the effect.
 */
internal class SignInPageContent(
    private val bottomPadding: Dp,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
    private val navigator: Navigator,
    private val appIcon: Int,
    private val onBackNavigation: () -> Unit,
    private val onClickTerms: () -> Unit,
    private val onClickPrivacy: () -> Unit,
    private val onClickGoogle: () -> Unit,
    private val focusManager: FocusManager,
    private val trigger: AuthEvents.Trigger
) {

    @Composable
    operator fun invoke(
        viewStore: ViewStore<AuthState, AuthAction>
    ) {
        // State is read on every recomposition, so the effect key below tracks the latest sent
        // status.
        // Restarts whenever the e-mail sent status changes.
        LaunchedEffect(
            key1 = viewStore.state.emailSentStatus,
            block = {
                onEmailSentStatusChanged(
                    viewStore,
                    scaffoldState,
                    context,
                    navigator,
                    appIcon
                )
            }
        )
        // The bottom padding is applied first and the IME insets after it; composed is needed
        // because ImePaddingModifier reads a composition local. The two add up: a bottomPadding of
        // 16dp with a 300dp keyboard gives 316dp at the bottom.
        val modifier: Modifier = Modifier.padding(bottom = bottomPadding).composed { ImePaddingModifier(this) }
        Scaffold(
            topBar = { EmptyBackToolbar(onBackNavigation) },
            snackbarHost = { SnackbarHost(hostState = it) },
            modifier = modifier,
            scaffoldState = scaffoldState,
            content = {
                SignInForm(
                    it,
                    onClickTerms,
                    onClickPrivacy,
                    appIcon,
                    onClickGoogle,
                    viewStore,
                    focusManager,
                    trigger
                )
            }
        )
    }
}

/**
 * A sent link opens the email sent page (leaving it resets the status); a failed or expired one
 * shows its error in the snackbar, then resets the status so the next one shows again.
 */
private suspend fun onEmailSentStatusChanged(
    viewStore: ViewStore<AuthState, AuthAction>,
    scaffoldState: ScaffoldState,
    context: Context,
    navigator: Navigator,
    appIcon: Int,
) {
    val error = when (viewStore.state.emailSentStatus) {
        // With no status there is nothing to show or reset.
        null -> return
        is EmailSentStatus.Sent -> {
            // The getter always reports presented, so only the setter matters: it sends
            // ResetEmailSent once EmailSentScreen reports that it is gone.
            val navBinding = Binding({ true }, { isPresented: Boolean ->
                if (!isPresented) viewStore.send(AuthAction.ResetEmailSent)
            })
            navigator.push(EmailSentScreen(appIcon, viewStore.state.email, navBinding))
            return
        }
        // Fail and Expired each map to their own string resource, which the shared snackbar code
        // below shows.
        EmailSentStatus.Fail -> MR.strings.SignIn_Email_Error
        EmailSentStatus.Expired -> MR.strings.SignIn_Email_ExpiredError
    }
    // showSnackbar suspends until the snackbar is dismissed, so the reset is sent only afterwards;
    // if the effect is cancelled first, no reset is sent.
    scaffoldState.snackbarHostState.showSnackbar(context.getString(error.resourceId))
    viewStore.send(AuthAction.ResetEmailSent)
}
