/*
 * Declares a closed set of auth actions covering email entry and sending, link receipt, paired
 * start and stop of login-state and token observation, and login and logout outcomes; both send
 * actions carry an AuthEvents.Trigger.
 */
package com.galtezo.mgframework.features.auth.core

import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents

sealed interface AuthAction {

    data class EmailChanged(val email: String) : AuthAction

    data class ReceivedEmailLink(val link: String) : AuthAction

    data class SendEmail(val from: AuthEvents.Trigger) : AuthAction

    data class EmailSentSuccess(val from: AuthEvents.Trigger) : AuthAction

    /**
     * Payload-free actions are singletons, so any two references are equal.
     */
    object ResetEmailSent : AuthAction

    object EmailSentFailure : AuthAction

    object EmailExpiredFailure : AuthAction

    object StartObservingIsUserLoggedIn : AuthAction

    object StopObservingIsUserLoggedIn : AuthAction

    object StartObservingAuthToken : AuthAction

    object StopObservingAuthToken : AuthAction

    /**
     * The token is nullable, so a change may carry no token.
     */
    data class AuthTokenChanged(val token: String?) : AuthAction

    data class LoggedIn(val userId: String, val email: String) : AuthAction

    object LoggedInAnonymously : AuthAction

    object LogOut : AuthAction

    object LoggedOut : AuthAction
}
