/*
 * Builds the body of a sign-in screen: the app icon and a message, a Google button, an "or"-style
 * divider, an email field with its submit button, and terms text at the bottom. The email text
 * makes a round trip through the store: the field reads state.email through the binding, and each
 * edit goes back as an EmailChanged action built by updateEmail. The field's placeholder and the
 * submit button's enabled flag are both worked out from that same state value on each
 * recomposition. The Google, terms and privacy clicks go straight to the caller's lambdas, while
 * the email submit sends SendEmail tagged with the given trigger.
 */
package com.galtezo.mgframework.features.auth.android.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.architecture.ViewStore
import com.galtezo.mgframework.compose.designSystem.bindeable.BasicTextField
import com.galtezo.mgframework.compose.designSystem.components.buttons.FilledButton
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.sBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xsBoldBody
import com.galtezo.mgframework.compose.designSystem.tokens.xxsRegularBody
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthState
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.features.auth.resources.MR

/**
 * The composable keeps no state of its own; everything it shows comes from the parameters and from
 * store.state, so a change to the store's email state recomposes the field, the placeholder and
 * the button together.
 */
@Composable
internal fun SignInForm(
    paddingValues: PaddingValues,
    onClickTerms: () -> Unit,
    onClickPrivacy: () -> Unit,
    appIcon: Int,
    onClickGoogle: () -> Unit,
    store: ViewStore<AuthState, AuthAction>,
    focusManager: FocusManager, trigger: AuthEvents.Trigger,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one above the terms text both have weight 1f, so they split the
        // leftover height evenly and the content block sits in the middle. When the height is
        // bounded, the weighted children make the column fill that height.
        Spacer(modifier = Modifier.weight(1f))
        // Puts 40dp between the icon-and-message group and the sign-in actions group.
        Column(
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(appIcon),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
                Text(
                    text = stringResource(MR.strings.SignIn_MainMessage.resourceId),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.sBoldBody
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lambda wraps onClickGoogle, so the current callback is called on each click;
                // the 14dp spacer comes before the label inside the button.
                FilledButton(
                    onClick = { onClickGoogle() },
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    )
                ) {
                    Spacer(modifier = Modifier.width(14.dp))
                    Text(
                        stringResource(MR.strings.SignIn_Google_Button.resourceId),
                        style = MaterialTheme.typography.xsBoldBody
                    )
                }
                // A divider line: the two 1dp boxes have equal weight, so after the separator text
                // is measured they split the rest of the row's width. On a 300dp row with 40dp of
                // text and two 8dp gaps, each line gets 122dp.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(1f)
                            .background(GaltezoColors.neutral60)
                    )
                    Text(
                        stringResource(MR.strings.SignIn_Email_Separator.resourceId),
                        style = MaterialTheme.typography.xxsRegularBody
                            .copy(color = GaltezoColors.neutral30)
                    )
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .weight(1f)
                            .background(GaltezoColors.neutral60)
                    )
                }
                // The getter reads the email from whatever state the store holds, and the setter
                // turns new text into an action through updateEmail instead of writing to the
                // state directly.
                val binding = store.binding(
                    get = { it.email },
                    sendAction = ::updateEmail
                )
                // The email keyboard turns off auto-capitalization so addresses are not changed as
                // they are typed. Pressing Done clears focus from the field rather than
                // submitting, so the user must still tap the email button.
                BasicTextField(
                    binding = binding,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = MaterialTheme.typography.xsBoldBody
                        .copy(color = Color.White),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.None,
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        if (store.state.email.isBlank()) {
                            // The placeholder depends on store.state and not on the field's own
                            // text, so it disappears only once the typed text has reached the
                            // store as non-blank.
                            Text(
                                "Email",
                                style = MaterialTheme.typography.xsBoldBody
                                    .copy(color = GaltezoColors.neutral30)
                            )
                        }
                        // The inner field is always composed, so its cursor and any typed
                        // whitespace show over the placeholder while the email is blank.
                        innerTextField()
                    }
                )
                // Enabled only for a non-blank email, matching the placeholder test above;
                // whitespace-only input keeps the button disabled. Clicking sends SendEmail with the
                // trigger; the result comes back as the email sent status.
                FilledButton(
                    enabled = store.state.email.isNotBlank(),
                    onClick = { store.send(AuthAction.SendEmail(from = trigger)) },
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.onSurface,
                ) {
                    // The button's colours come from the theme's surface pair, so it stands apart
                    // from the Google button.
                    Text(stringResource(MR.strings.SignIn_Email_Button.resourceId))
                }
            }
        }
        // heightIn(min = 16.dp) keeps a gap of at least 16dp above the terms text even when the
        // weighted share is smaller, such as on short screens.
        Spacer(modifier = Modifier.heightIn(min = 16.dp).weight(1f))
        // The terms and privacy callbacks are passed on unchanged, and the 40dp bottom padding
        // keeps the text above the bottom edge.
        ClickableTermsText(
            onClickTerms = onClickTerms,
            onClickPrivacy = onClickPrivacy,
            modifier = Modifier
                .padding(bottom = 40.dp)
        )
    }
}

/**
 * Passes the raw text on without trimming. A value of "  " therefore reaches the state as it is,
 * where isBlank keeps the placeholder showing and the submit button disabled.
 */
private fun updateEmail(email: String): AuthAction = AuthAction.EmailChanged(email)
