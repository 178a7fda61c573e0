/*
 * Lets activities sign users in with Google and hand the credential to Firebase Auth. The
 * implementing activity supplies googleIdToken and the current authTrigger.
 * registerGoogleSignInLauncher builds a Google client from them and registers the result contract.
 * It then routes the returned token to Firebase: it first links the token to the existing current
 * user, falls back to signing in with it, and reports sign-up or log-in to the EventTracker.
 * Because it calls registerForActivityResult, it must run before the activity reaches the STARTED
 * state, as that API requires.
 */
package com.galtezo.mgframework.features.auth.android

import android.annotation.SuppressLint
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.meta.analytics.core.EventTracker

interface GoogleSignInCapableActivity {
    val googleIdToken: String
    var authTrigger: AuthEvents.Trigger

    fun startGoogleSignIn(authTrigger: AuthEvents.Trigger, handleCompletion: (Boolean) -> Unit)

    @SuppressLint("CheckResult")
    fun ComponentActivity.registerGoogleSignInLauncher(
        eventTracker: EventTracker,
        handleSignInSuccess: (user: FirebaseUser) -> Unit,
        handleSignInFailure: (exception: Exception) -> Unit
    ): ActivityResultLauncher<Unit> {
        val googleSignInClient = generateGoogleSignInClient(this@GoogleSignInCapableActivity, this)

        return registerForActivityResult(GoogleSignInActivityResultContract(googleSignInClient)) { token ->
            if (token == null) {
                // A null token covers cancellation, non-OK results and Google API errors alike,
                // since the contract maps all of them to null.
                handleSignInFailure(NullPointerException("Token is null"))
                return@registerForActivityResult
            }
            val credential = GoogleAuthProvider.getCredential(token, null)
            val auth = Firebase.auth
            // Linking needs an existing Firebase user; with none, the flow reports failure here
            // rather than signing in directly.
            if (auth.currentUser == null) {
                handleSignInFailure(NullPointerException("Current user is null"))
                return@registerForActivityResult
            }
            auth.currentUser!!
                .linkWithCredential(credential)
                .addOnSuccessListener {
                    // When Firebase gives no additional user info, isNewUser defaults to false, so
                    // that case is counted as a log-in.
                    trackSignIn(this@GoogleSignInCapableActivity, eventTracker, it.additionalUserInfo?.isNewUser?:false)
                    handleSignInSuccess(it.user!!)
                }
                .addOnFailureListener {
                    // If linking fails, sign in with the credential instead
                    auth.signInWithCredential(credential)
                        .addOnSuccessListener {
                            trackSignIn(this@GoogleSignInCapableActivity, eventTracker, it.additionalUserInfo?.isNewUser?:false)
                            handleSignInSuccess(it.user!!)
                        }
                        .addOnFailureListener {
                            handleSignInFailure(it)
                        }
                }
        }
    }

    private fun generateGoogleSignInClient(activity: GoogleSignInCapableActivity, context: Context): GoogleSignInClient {
        val options = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.googleIdToken)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, options)
    }

    private fun trackSignIn(activity: GoogleSignInCapableActivity, eventTracker: EventTracker, isNewUser: Boolean) {
        // authTrigger is read when sign-in completes, not when the launcher was registered, so the
        // event carries whatever value the activity holds at that moment.
        if (isNewUser) {
            eventTracker.trackEvent(AuthEvents.DidSignUp(activity.authTrigger, AuthEvents.Method.Google))
        } else {
            eventTracker.trackEvent(AuthEvents.DidLogIn(activity.authTrigger, AuthEvents.Method.Google))
        }
    }
}
