// Stand-in for Firebase Authentication's Google provider and credentials (see FirebaseAuth.kt).
// The stand-in cannot ask Google to verify an id token: it reads the account ("sub") and email
// from the token's JWT payload, and a token that is no JWT is refused.
package com.google.firebase.auth

import android.util.Base64
import org.json.JSONObject

open class AuthCredential internal constructor(val provider: String, internal val idToken: String?) {

    /** The Google account id and email the id token names, or null when it names none. */
    internal fun googleAccount(): Pair<String, String?>? {
        val payload = idToken?.split('.')?.getOrNull(1) ?: return null
        return try {
            val claims = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            claims.optString("sub").takeIf { it.isNotEmpty() }?.let { it to claims.optString("email").ifEmpty { null } }
        } catch (e: Exception) {
            null
        }
    }
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    /**
     * accessToken is ignored; Firebase accepts an access token alone too.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken)
}
