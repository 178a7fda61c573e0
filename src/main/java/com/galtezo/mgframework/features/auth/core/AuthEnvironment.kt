/*
 * Bundles the schedulers, analytics tracker and suspend callbacks that auth logic calls for its
 * side effects, with the logged-in user and current token exposed as Effect values. The tracking
 * helpers turn auth outcomes into events and properties on the shared tracker.
 */
package com.galtezo.mgframework.features.auth.core

import com.badoo.reaktive.scheduler.Scheduler
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.features.auth.core.analytics.IsRegisteredAuthProperty
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker

/**
 * @param clearAuthToken function which removes any auth tokens associated with the user.
 */
data class AuthEnvironment(

    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val analyticsTracker: AnalyticsTracker,
    val clearAuthToken: suspend () -> Unit,
    val isUserLoggedIn: Effect<AuthUser?>,
    val currentAuthToken: Effect<String?>,
    val generateAuthToken: suspend () -> Unit,
    val logOut: suspend () -> Unit,
    val loginAnonymously: suspend () -> Unit,
    val sendEmailSignInLink: suspend (String) -> Boolean,
    val signInWithLink: suspend (String, String) -> SignInWithLinkResult,
    val syncPushNotificationToken: suspend () -> Unit,
) {

    /**
     * Result of signInWithLink: Fail carries no data, while Success records whether the link
     * created a new account, which callers can pass to trackEmailSignIn.
     */
    sealed interface SignInWithLinkResult {
        object Fail : SignInWithLinkResult
        data class Success(val isNewUser: Boolean) : SignInWithLinkResult
    }

    /**
     * When isNewUser is true this records DidSignUp, otherwise DidLogIn, both tagged Passwordless
     * with the given trigger.
     */
    internal fun trackEmailSignIn(isNewUser: Boolean, trigger: AuthEvents.Trigger) {
        analyticsTracker.trackEvent(
            if (isNewUser) {
                AuthEvents.DidSignUp(trigger, AuthEvents.Method.Passwordless)
            } else {
                AuthEvents.DidLogIn(trigger, AuthEvents.Method.Passwordless)
            }
        )
    }
    internal fun trackLogOut() = analyticsTracker.trackEvent(AuthEvents.DidLogOut)

    /**
     * Sets a user property rather than logging a one-off event.
     */
    internal fun trackUserIsRegistered(isIdentified: Boolean) = analyticsTracker.trackProperty(
        IsRegisteredAuthProperty(isIdentified)
    )

    companion object

}
