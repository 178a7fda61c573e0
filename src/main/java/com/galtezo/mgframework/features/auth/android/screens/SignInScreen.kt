/*
 * Builds the Compose sign-in UI for the auth feature: an app icon, a centered headline, a bordered
 * Google button and a terms and privacy sentence with two tappable spans. SignInPage lays all of
 * this out itself inside WithViewStore, and its taps go only to the lambdas the caller passes.
 * SignInScreen instead collects the scaffold state, context, Navigator and focus manager, hands
 * them with its own parameters to SignInPageContent, and applies the function it returns to the
 * view store. The preview renders SignInPage with a store whose environment is made of stubs.
 */
package com.galtezo.mgframework.features.auth.android.screens

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.google.accompanist.insets.ProvideWindowInsets
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.compose.architecture.WithViewStore
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.lWideHeadline
import com.galtezo.mgframework.compose.designSystem.tokens.sRegularBody
import com.galtezo.mgframework.compose.designSystem.tokens.sSpacing100
import com.galtezo.mgframework.compose.designSystem.tokens.sSpacing200
import com.galtezo.mgframework.compose.designSystem.tokens.sSpacing400
import com.galtezo.mgframework.compose.designSystem.tokens.sSpacing600
import com.galtezo.mgframework.compose.designSystem.tokens.sSpacing900
import com.galtezo.mgframework.features.auth.android.GoogleSignInCapableActivity
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthEnvironment
import com.galtezo.mgframework.features.auth.core.AuthState
import com.galtezo.mgframework.features.auth.core.reducer
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.features.auth.resources.MR
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider

/**
 * Walks the ContextWrapper chain to the hosting activity. The ComponentActivity branch must come
 * before the ContextWrapper branch, because an activity is itself a ContextWrapper and would
 * otherwise be unwrapped past. An activity that does not implement GoogleSignInCapableActivity
 * yields null instead of continuing the search.
 */
private fun Context.getActivity(): GoogleSignInCapableActivity? = when (this) {
    is ComponentActivity -> this as? GoogleSignInCapableActivity
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Self-contained layout of the sign-in page, driven by callbacks. bottomPadding reserves space at
 * the bottom of the full-screen box, for example above a bar drawn by the caller.
 */
@Composable
@ExperimentalComposeUiApi
fun SignInPage(
    trigger: AuthEvents.Trigger,
    store: Store<AuthState, AuthAction>,
    appIcon: Int,
    onClickGoogle: () -> Unit,
    onBackNavigation: () -> Unit,
    onClickTerms: () -> Unit,
    onClickPrivacy: () -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // The nullable current is read here rather than currentOrThrow, so this page can compose
    // outside a Navigator, as the preview at the end does.
    val navigator = LocalNavigator.current
    val focusManager = LocalFocusManager.current

    // ProvideWindowInsets makes inset values available to descendants, and WithViewStore connects
    // the store to this content.
    ProvideWindowInsets {
        WithViewStore(store = store) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomPadding)
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = sSpacing200)
                ) {
                    // An invisible toolbar at the top that gives the page a back tap target
                    // without any visible chrome.
                    EmptyBackToolbar(onBackNavigation)

                    Image(
                        modifier = Modifier
                            .padding(top = sSpacing100)
                            .height(sSpacing900),
                        painter = painterResource(appIcon),
                        contentDescription = null
                    )

                    // This spacer and the one after the headline both have weight 1f, so they
                    // split the leftover column height equally and keep the headline midway
                    // between the icon and the Google button.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )

                    // The fixed 88.dp height keeps the layout steady whatever the message length,
                    // and wrapContentSize centers the text inside that box.
                    Text(
                        modifier = Modifier
                            .padding(top = sSpacing100)
                            .height(88.dp)
                            .fillMaxWidth()
                            .wrapContentSize(),
                        text = stringResource(MR.strings.SignIn_MainMessage.resourceId),
                        style = MaterialTheme.typography.lWideHeadline,
                        color = GaltezoColors.neutral90,
                        textAlign = TextAlign.Center
                    )

                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )

                    // clickable comes before border and padding, so the ripple and the tap area
                    // cover the whole 52.dp row including its horizontal padding, while the
                    // padding only insets the icon and label.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .clickable(
                                enabled = true,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = true),
                                onClick = onClickGoogle
                            )
                            .border(1.dp, GaltezoColors.neutral30, RoundedCornerShape(6.dp))
                            .padding(horizontal = sSpacing200)
                    ) {
                        // Color.Unspecified turns off Icon's default tint, so the Google drawable
                        // keeps its own colors.
                        Icon(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(sSpacing600),
                            painter = painterResource(MR.images.google.drawableResId),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = sSpacing200),
                            text = stringResource(MR.strings.SignIn_Google_Button.resourceId),
                            style = MaterialTheme.typography.sRegularBody,
                            color = GaltezoColors.white
                        )
                    }

                    Spacer(
                        modifier = Modifier
                            .height(sSpacing400)
                    )

                    // The links are routed only to the caller's lambdas; this page does no
                    // navigation of its own.
                    ClickableTermsText(
                        onClickTerms = onClickTerms,
                        onClickPrivacy = onClickPrivacy
                    )

                    Spacer(
                        modifier = Modifier
                            .height(sSpacing400)
                    )
                }
            }
        }
    }
}

/**
 * The sign-in screen with the email field: SignInPage's parameters, drawn by SignInPageContent
 * (Google button, email field with its errors in the snackbar, terms and privacy links). It runs
 * inside a Navigator, which opens the email sent page.
 */
@Composable
fun SignInScreen(
    trigger: AuthEvents.Trigger,
    store: Store<AuthState, AuthAction>,
    appIcon: Int,
    onClickGoogle: () -> Unit,
    onBackNavigation: () -> Unit,
    onClickTerms: () -> Unit,
    onClickPrivacy: () -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // currentOrThrow makes this screen require an enclosing Voyager Navigator; composing it
    // without one throws instead of passing null down.
    val navigator = LocalNavigator.currentOrThrow
    val focusManager = LocalFocusManager.current

    ProvideWindowInsets {
        // SignInPageContent returns a function of the view store, and it is invoked immediately
        // with the viewStore supplied by WithViewStore.
        WithViewStore(store = store) { viewStore ->
            SignInPageContent(
                bottomPadding, scaffoldState, context, navigator, appIcon, onBackNavigation,
                onClickTerms, onClickPrivacy, onClickGoogle, focusManager, trigger
            )(viewStore)
        }
    }
}

/**
 * Renders one sentence in which only the terms and privacy phrases react to taps, and reports them
 * through separate callbacks.
 */
@Composable
internal fun ClickableTermsText(
    onClickTerms: () -> Unit,
    onClickPrivacy: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each link is marked by a string annotation whose tag alone identifies it; the annotation
    // value is left empty and is never read.
    val resultText = buildAnnotatedString {
        append(stringResource(MR.strings.SignIn_Terms_FirstPart.resourceId))
        append(" ")
        // The annotation starts after the separating space, so tapping that space does not count
        // as a link. For example, if the first part has 10 characters, the space sits at offset 10
        // and the terms span begins at 11.
        pushStringAnnotation(
            tag = "terms",
            annotation = ""
        )
        withStyle(style = SpanStyle(color = GaltezoColors.neutral30)) {
            append(stringResource(MR.strings.SignIn_Terms_TermsAndConditions.resourceId))
        }
        // pop() closes the terms annotation, so the text appended after it carries no tag.
        // withStyle already pops its own style.
        pop()
        // This space and the second part are appended outside any annotation, so taps on them
        // match neither tag.
        append(" ")
        append(stringResource(MR.strings.SignIn_Terms_SecondPart.resourceId))
        append(" ")
        pushStringAnnotation(
            tag = "privacy",
            annotation = ""
        )
        withStyle(style = SpanStyle(color = GaltezoColors.neutral30)) {
            append(stringResource(MR.strings.SignIn_Terms_PrivacyPolicy.resourceId))
        }
        pop()
    }

    // Both lookups run on every tap, but the two tagged ranges never overlap, so at most one
    // callback fires, and a tap on plain text fires none.
    ClickableText(
        modifier = modifier,
        text = resultText,
        style = MaterialTheme.typography.sRegularBody.copy(color = GaltezoColors.neutral60),
        onClick = { offset ->
            resultText.getStringAnnotations("terms", offset, offset)
                .firstOrNull()
                ?.let {
                    onClickTerms()
                }
            resultText.getStringAnnotations("privacy", offset, offset)
                .firstOrNull()
                ?.let {
                    onClickPrivacy()
                }
        }
    )
}

/**
 * A transparent app bar with no elevation and an empty title. Its IconButton has empty content, so
 * the user sees only a tappable area that calls onBackNavigation.
 */
@Composable
fun EmptyBackToolbar(onBackNavigation: () -> Unit) =
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { onBackNavigation() }, content = {
            })
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )

/**
 * Renders SignInPage inside the theme with a real reducer and stubbed effects. The Google image
 * also serves as the app icon here.
 */
@Composable
@ExperimentalComposeUiApi
@Preview("SignInPage")
private fun SignInScreen_Preview() {
    GaltezoTheme {
        SignInPage(
            trigger = AuthEvents.Trigger.HomeCta,
            appIcon = MR.images.google.drawableResId,
            store = Store(
                initialState = AuthState(),
                reducer = AuthState.reducer,
                environment = AuthEnvironment(
                    ioScheduler = ioScheduler,
                    mainScheduler = mainScheduler,
                    analyticsTracker = RootAnalyticsProvider(emptyList()),
                    clearAuthToken = {},
                    isUserLoggedIn = Effect.none(),
                    currentAuthToken = Effect.none(),
                    generateAuthToken = {},
                    logOut = {},
                    loginAnonymously = {},
                    sendEmailSignInLink = { true },
                    signInWithLink = { _, _ -> AuthEnvironment.SignInWithLinkResult.Fail },
                    syncPushNotificationToken = {}
                )
            ),
            onClickGoogle = {},
            onBackNavigation = {},
            onClickPrivacy = {},
            onClickTerms = {},
        )
    }
}
