/*
 * Adapts the Google Sign-In client to the AndroidX Activity Result API: launching it opens the
 * client's sign-in intent, and the returned result becomes the account's ID token. A non-OK result
 * code, or an ApiException when the account is read, yields null instead of throwing.
 */
package com.galtezo.mgframework.features.auth.android

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException

internal class GoogleSignInActivityResultContract(private val googleSignInClient: GoogleSignInClient) : ActivityResultContract<Unit, String?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return googleSignInClient.signInIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                return try {
                    // Passing ApiException::class.java makes a failed task rethrow that type,
                    // which the catch below turns into null; idToken itself may also be null.
                    task.getResult(ApiException::class.java)?.idToken
                } catch (exception: ApiException) {
                    null
                }
            }
        }
        return null
    }
}
