/*
 * Auth feature state; the defaults describe a logged-out user with no email, no send result and no
 * effects observed.
 */
package com.galtezo.mgframework.features.auth.core

data class AuthState(

    val email: String = "",
    val loggedInState: LoginState = LoginState.NotLoggedIn,
    val isObservingIsUserLoggedIn: Boolean = false,
    val isObservingAuthToken: Boolean = false,
    val emailSentStatus: EmailSentStatus? = null,

) {
    companion object
}
