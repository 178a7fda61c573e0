/*
 * Shows a confirmation page after a sign-in link has been emailed: an app icon, a title, a body
 * that highlights the address, and a button that tries to open the user's mail app.
 * EmailSentScreen hooks into navigation through BackNavigationBindingScreen using navBinding, and
 * its PageView passes appIcon and email to the stateless Page, wiring back navigation to the
 * current navigator.
 */
package com.galtezo.mgframework.features.auth.android.screens

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.LocalNavigator

import com.galtezo.mgframework.compose.architecture.Binding
import com.galtezo.mgframework.compose.navigation.BackNavigationBindingScreen
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import com.galtezo.mgframework.compose.designSystem.components.buttons.FullWidthFilledButton
import com.galtezo.mgframework.compose.designSystem.tokens.GaltezoColors
import com.galtezo.mgframework.compose.designSystem.tokens.xlHeader
import com.galtezo.mgframework.compose.designSystem.tokens.xsRegularBody
import com.galtezo.mgframework.features.auth.resources.R
import com.galtezo.mgframework.features.auth.resources.MR

class EmailSentScreen(
        private val appIcon: Int,
    private val email: String,
    @Transient private val navBinding: Binding<Boolean>
): BackNavigationBindingScreen(navBinding) {
    @Composable
    override fun PageView() {
        // The navigator can be null outside a Navigator, and the ?. call at the back action then
        // makes back presses do nothing.
        val navigator = LocalNavigator.current
        Page(
            appIcon = appIcon,
            email = email
        ) {
            navigator?.goBack()
        }
    }
}

/**
 * This page is shown when the link is successfully sent to the user.
 *
 * It should show the email used as a reference/visual confirmation and a button
 * to open the user's mail app.
 */
@Composable
fun Page(
        appIcon: Int,
    email: String,
    onBackNavigation: () -> Unit
) {
    // The context is read here during composition because the button's click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Scaffold(
        topBar = { EmptyBackToolbar(onBackNavigation) }
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 52.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(appIcon),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )

            Text(
                stringResource(MR.strings.EmailSent_Title.resourceId),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.xlHeader
            )

            val text = buildAnnotatedString {
                append(stringResource(MR.strings.EmailSent_Body_First.resourceId))
                append(" ")
                // This span colour overrides the neutral60 colour from the Text style below, so
                // only the address stands out.
                withStyle(SpanStyle(color = Color.White)) {
                    append(email)
                }
                append(". ")
                append(stringResource(MR.strings.EmailSent_Body_Second.resourceId))
            }

            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.xsRegularBody.copy(color = GaltezoColors.neutral60)
            )

            FullWidthFilledButton(
                {
                    // startActivity throws when no activity matches the intent; any exception is
                    // caught and ignored, so the click then has no visible effect.
                    try {
                        // ACTION_MAIN with CATEGORY_APP_EMAIL targets the entry screen of
                        // whichever email app the device offers.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                    }
                },
                stringResource(MR.strings.EmailSent_Button.resourceId),
                modifier = Modifier.padding(top = 32.dp)
            )
        }
    }
}

@Composable
@Preview
private fun EmailSentScreen_Preview() {
    GaltezoTheme {
        // The preview uses the launcher foreground drawable, a sample address and an empty back
        // callback.
        Page(
            R.drawable.drawable_ic_launcher_foreground,
            "placeholder@placeholder.example"
        ) {}
    }
}
