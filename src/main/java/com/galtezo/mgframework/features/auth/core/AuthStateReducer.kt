/*
 * Defines the auth feature's reducer, which combines an action handler with a subscription
 * builder. The handler takes each AuthAction and returns a copy of AuthState, either alone or
 * paired with an effect run against AuthEnvironment. Most effects are fire-and-forget and dispatch
 * nothing back. SendEmail instead awaits a boolean and turns it into a follow-up action. The
 * subscription part reads the two observing flags in state and exposes keyed environment streams
 * that are mapped into actions. So the Start/Stop actions decide whether login changes and token
 * changes ever reach the handler.
 */
package com.galtezo.mgframework.features.auth.core

import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribeOn
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.eraseToEffect

/**
 * The getter has an expression body, so every read of this property builds a new combined reducer
 * rather than returning a stored one.
 */
val AuthState.Companion.reducer: Reducer<AuthState, AuthAction, AuthEnvironment>
    get() = Reducer.combine(
        Reducer.invoke { modifier, state, action, env ->
            when (action) {
                // Emitted by ReceivedEmailLink when no email is held in state, so the link cannot
                // be used.
                AuthAction.EmailExpiredFailure ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                emailSentStatus = EmailSentStatus.Expired
                            )
                        )

                // Produced by the SendEmail effect when sendEmailSignInLink returns false.
                AuthAction.EmailSentFailure ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                emailSentStatus = EmailSentStatus.Fail
                            )
                        )

                is AuthAction.EmailSentSuccess ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                emailSentStatus = EmailSentStatus.Sent(action.from)
                            )
                        )

                is AuthAction.EmailChanged ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                email = action.email
                            )
                        )

                // Arrives from the isUserLoggedIn stream when the user is null. It wipes the
                // email, login state and send status, then immediately starts an anonymous sign-in
                // so the app is not left without a user.
                AuthAction.LoggedOut ->
                    modifier
                        .withEffect(
                            state.copy(
                                email = "",
                                loggedInState = LoginState.NotLoggedIn,
                                emailSentStatus = null
                            ),
                            Effect.fireAndForget {
                                env.loginAnonymously()
                                env.trackUserIsRegistered(isIdentified = false)
                            }
                        )

                // State is deliberately left unchanged here. Login state is only reset once
                // LoggedOut arrives, which the shown code produces from the user stream reporting
                // null.
                AuthAction.LogOut ->
                    modifier
                        .withEffect(
                            state,
                            Effect.fireAndForget {
                                env.logOut()
                                env.clearAuthToken()
                                env.trackLogOut()
                            }
                        )

                // Anonymous users are tracked as not identified, and the push token is synced for
                // the new session.
                AuthAction.LoggedInAnonymously ->
                    modifier
                        .withEffect(
                            state.copy(
                                loggedInState = LoginState.Anonymous
                            ),
                            Effect.fireAndForget {
                                env.trackUserIsRegistered(isIdentified = false)
                                env.syncPushNotificationToken()
                            }
                        )

                is AuthAction.LoggedIn ->
                    modifier
                        .withEffect(
                            state.copy(
                                loggedInState = LoginState.LoggedIn(
                                    userId = action.userId,
                                    email = action.email
                                )
                            ),
                            Effect.fireAndForget {
                                // Runs in order: track as identified, clear the stored auth token,
                                // then sync the push token for the signed-in user.
                                env.trackUserIsRegistered(isIdentified = true)
                                env.clearAuthToken()
                                env.syncPushNotificationToken()
                            }
                        )

                // These flags are read by the subscription builder below, so setting one to true
                // adds the "isUserLoggedIn" stream and setting it to false drops it.
                AuthAction.StartObservingIsUserLoggedIn ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                isObservingIsUserLoggedIn = true
                            )
                        )

                AuthAction.StopObservingIsUserLoggedIn ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                isObservingIsUserLoggedIn = false
                            )
                        )

                // Same pattern for the "authToken" stream; while this flag is false,
                // AuthTokenChanged is never produced by the subscription.
                AuthAction.StartObservingAuthToken ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                isObservingAuthToken = true
                            )
                        )

                AuthAction.StopObservingAuthToken ->
                    modifier
                        .withNoEffect(
                            state.copy(
                                isObservingAuthToken = false
                            )
                        )

                is AuthAction.AuthTokenChanged ->
                    modifier
                        .withEffect(
                            state,
                            when (action.token) {
                                // A null token means none exists, so a new one is generated. Any
                                // non-null token needs no work. For example, after clearAuthToken
                                // a null emission would trigger generateAuthToken.
                                null ->
                                    Effect.fireAndForget {
                                        env.generateAuthToken()
                                    }

                                else ->
                                    Effect.none()
                            }
                        )

                is AuthAction.ReceivedEmailLink -> {
                    modifier
                        .withEffect(
                            state,
                            when {
                                // The email typed earlier via EmailChanged is needed to complete
                                // link sign-in. After LoggedOut it is the empty string, so a link
                                // received then ends in EmailExpiredFailure instead.
                                state.email.isNotEmpty() ->
                                    Effect.fireAndForget {
                                        val result =
                                            env.signInWithLink(
                                                state.email,
                                                action.link
                                            )

                                        // Only a Success result is acted on, and it dispatches no
                                        // action. The login state itself changes later through the
                                        // user stream, not here.
                                        when (result) {
                                            is AuthEnvironment.SignInWithLinkResult.Success ->
                                                if (state.emailSentStatus is EmailSentStatus.Sent) {
                                                    // Tracking needs the trigger recorded by
                                                    // EmailSentSuccess. If no email was marked as Sent
                                                    // in this state, a successful sign-in goes
                                                    // untracked.
                                                    env.trackEmailSignIn(
                                                        isNewUser = result.isNewUser,
                                                        trigger = state.emailSentStatus.from
                                                    )
                                                }

                                            else -> {
                                            }
                                        }
                                    }

                                else ->
                                    Effect(AuthAction.EmailExpiredFailure)
                            }
                        )
                }

                is AuthAction.SendEmail -> {
                    // Uses the email present in state when SendEmail is reduced. The network call
                    // runs on ioScheduler, and the resulting action is delivered on mainScheduler.
                    modifier
                        .withEffect(
                            state,
                            Effect
                                .await { env.sendEmailSignInLink(state.email) }
                                .map { result ->
                                    when (result) {
                                        // The origin passed in SendEmail is carried into Sent, so
                                        // ReceivedEmailLink can later report it as the trigger.
                                        true ->
                                            AuthAction.EmailSentSuccess(
                                                from = action.from
                                            )

                                        // Any false result maps to Fail; no retry is attempted.
                                        false ->
                                            AuthAction.EmailSentFailure
                                    }
                                }
                                .subscribeOn(scheduler = env.ioScheduler)
                                .observeOn(scheduler = env.mainScheduler)
                                .eraseToEffect()
                        )
                }

                // Clears the send status back to null, the same value LoggedOut sets.
                AuthAction.ResetEmailSent -> {
                    modifier
                        .withNoEffect(
                            state.copy(
                                emailSentStatus = null
                            )
                        )
                }
            }
        },
        Reducer.subscription { state, env ->
            buildMap {
                // Each entry pairs a fixed key with an observable of actions. Which entries exist
                // depends only on the current flags.
                if (state.isObservingIsUserLoggedIn) {
                    put(
                        key = "isUserLoggedIn",
                        value = env.isUserLoggedIn
                            .map { user ->
                                when {
                                    // A null user means signed out.
                                    user == null ->
                                        AuthAction.LoggedOut

                                    // An anonymous user is reported separately so it is not
                                    // counted as identified.
                                    user.isAnonymous ->
                                        AuthAction.LoggedInAnonymously

                                    else ->
                                        AuthAction.LoggedIn(
                                            userId = user.userId,
                                            email = user.email!!
                                        )
                                }
                            }
                    )
                }

                // Each token emission, including null, becomes AuthTokenChanged, which decides
                // whether to generate a token.
                if (state.isObservingAuthToken) {
                    put(
                        key = "authToken",
                        value = env.currentAuthToken
                            .map { token ->
                                AuthAction.AuthTokenChanged(token = token)
                            }
                    )
                }
            }
        }
    )
