// Stand-in for Firebase Authentication's user (see FirebaseAuth.kt): its id, email, whether it is
// anonymous, its id tokens (kept an hour, renewed on demand) and linking a Google credential.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    email: String?,
    isAnonymous: Boolean,
) {
    @Volatile
    var email: String? = email
        private set

    @Volatile
    var isAnonymous: Boolean = isAnonymous
        private set

    private var idToken: String? = null
    private var idTokenIssuedAt = 0L

    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = System.currentTimeMillis()
        if (forceRefresh || idToken == null || now - idTokenIssuedAt > TOKEN_LIFETIME_MS) {
            // Unlike Firebase's JWT id tokens, this is the uid plus a random UUID.
            idToken = "$uid.${UUID.randomUUID()}"
            idTokenIssuedAt = now
        }
        return Tasks.forResult(GetTokenResult(idToken))
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)

    internal fun registered(email: String?) {
        this.email = email
        isAnonymous = false
    }

    private companion object {
        const val TOKEN_LIFETIME_MS = 60 * 60 * 1000L
    }
}
