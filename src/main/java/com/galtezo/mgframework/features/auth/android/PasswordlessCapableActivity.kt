/*
 * Lets an activity detect a Firebase passwordless sign-in link arriving in an Intent and pass the
 * link's URI string to a callback.
 */
package com.galtezo.mgframework.features.auth.android

import android.content.Intent

import androidx.activity.ComponentActivity

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

interface PasswordlessCapableActivity {
    fun ComponentActivity.checkIntentHasEmailLink(intent: Intent?, ifHasLink: (link: String) -> Unit) {
        if (this@PasswordlessCapableActivity.intentHasEmailLink(intent)) {
            // This runs only when intentHasEmailLink returned true, which requires both the intent
            // and its data to be non-null.
            ifHasLink(intent!!.data!!.toString())
        }
    }

    private fun PasswordlessCapableActivity.intentHasEmailLink(intent: Intent?): Boolean {
        intent?.data?.toString()?.let { data ->
            if (Firebase.auth.isSignInWithEmailLink(data)) {
                return true
            }
        }
        return false
    }
}
