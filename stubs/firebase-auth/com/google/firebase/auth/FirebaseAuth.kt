// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served by Maven
// Central): a small in-process sign-in service with only the members the app calls. It keeps its
// users in memory, issues email sign-in links (recorded in sentLinks and logged, in place of an
// email) and checks them on sign-in, signs in anonymously or with a Google id token, issues id
// tokens and tells auth-state listeners on the main thread. Not Google's code.
package com.google.firebase.auth

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class EmailLink(val email: String, val issuedAt: Long)

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    /**
     * Users live only in process memory, so a restart forgets them and currentUser starts null,
     * unlike Firebase, which keeps the signed-in user across restarts.
     */
    private val usersByEmail = mutableMapOf<String, FirebaseUser>()
    private val usersByGoogleId = mutableMapOf<String, FirebaseUser>()
    private val pendingLinks = mutableMapOf<String, EmailLink>()
    private val outbox = mutableMapOf<String, String>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The last sign-in link sent to each address: what the stand-in "emails". */
    val sentLinks: Map<String, String>
        @Synchronized get() = outbox.toMap()

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        onMain { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun sendSignInLinkToEmail(email: String, actionCodeSettings: ActionCodeSettings): Task<Void> {
        if (!EMAIL.matches(email)) return Tasks.forException(FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."))
        val code = UUID.randomUUID().toString()
        pendingLinks[code] = EmailLink(email.lowercase(), System.currentTimeMillis())
        val link = Uri.parse(LINK_BASE).buildUpon()
            .appendQueryParameter("mode", "signIn")
            .appendQueryParameter("oobCode", code)
            .appendQueryParameter("continueUrl", actionCodeSettings.url)
            .appendQueryParameter("packageName", actionCodeSettings.androidPackageName)
            .build().toString()
        outbox[email.lowercase()] = link
        Log.i(TAG, "Sign-in link for $email: $link")
        // The task is already complete when it is returned, unlike Firebase's, which completes
        // only after the request has reached the server.
        return Tasks.forResult(null)
    }

    fun isSignInWithEmailLink(link: String): Boolean {
        val uri = Uri.parse(link)
        return link.startsWith(LINK_BASE) && uri.getQueryParameter("mode") == "signIn" &&
            !uri.getQueryParameter("oobCode").isNullOrEmpty()
    }

    fun signInWithEmailLink(email: String, link: String): Task<AuthResult> = synchronized(this) {
        val code = if (isSignInWithEmailLink(link)) Uri.parse(link).getQueryParameter("oobCode") else null
        val pending = code?.let { pendingLinks[it] }
        when {
            pending == null -> Tasks.forException(FirebaseAuthException("ERROR_INVALID_ACTION_CODE", "The sign-in link is invalid or was already used."))
            System.currentTimeMillis() - pending.issuedAt > LINK_LIFETIME_MS -> {
                pendingLinks.remove(code)
                Tasks.forException(FirebaseAuthException("ERROR_EXPIRED_ACTION_CODE", "The sign-in link has expired."))
            }
            pending.email != email.lowercase() -> Tasks.forException(FirebaseAuthException("ERROR_INVALID_EMAIL", "The link was sent to another email address."))
            else -> {
                pendingLinks.remove(code)
                val existing = usersByEmail[pending.email]
                val user = existing ?: FirebaseUser(this, newUid(), pending.email, isAnonymous = false).also { usersByEmail[pending.email] = it }
                signedIn(user, isNewUser = existing == null)
            }
        }
    }

    /**
     * Each call makes a new anonymous user, unlike Firebase, which returns the anonymous user
     * already signed in when there is one.
     */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> = signedIn(FirebaseUser(this, newUid(), null, isAnonymous = true), isNewUser = true)

    @Synchronized
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = credential.googleAccount() ?: return Tasks.forException(invalidCredential())
        val existing = usersByGoogleId[account.first]
        val user = existing ?: FirebaseUser(this, newUid(), account.second, isAnonymous = false).also { usersByGoogleId[account.first] = it }
        return signedIn(user, isNewUser = existing == null)
    }

    @Synchronized
    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        val account = credential.googleAccount() ?: return Tasks.forException(invalidCredential())
        if (usersByGoogleId.containsKey(account.first)) {
            return Tasks.forException(FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account."))
        }
        usersByGoogleId[account.first] = user
        user.registered(account.second)
        notifyListeners()
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(isNewUser = true)))
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    private fun signedIn(user: FirebaseUser, isNewUser: Boolean): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(isNewUser)))
    }

    private fun notifyListeners() = listeners.forEach { listener -> onMain { listener.onAuthStateChanged(this) } }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    private fun invalidCredential() = FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.")

    companion object {
        private const val TAG = "FirebaseAuthStub"
        private const val LINK_BASE = "https://auth.stub.local/__/auth/action"
        private const val LINK_LIFETIME_MS = 60 * 60 * 1000L
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
