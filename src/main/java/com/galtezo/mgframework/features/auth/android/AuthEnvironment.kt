package com.galtezo.mgframework.features.auth.android

import android.app.Application
import com.badoo.reaktive.coroutinesinterop.asObservable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.architecture.Effect
import com.galtezo.mgframework.architecture.eraseToEffect
import com.galtezo.mgframework.features.auth.core.AuthEnvironment
import com.galtezo.mgframework.features.auth.core.AuthUser
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import com.galtezo.mgframework.meta.remote.FullAuthTokenManager
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import io.ktor.client.HttpClient
import kotlinx.coroutines.tasks.await

/**
 * Where the email sign-in link continues; the link opens the app, which hands it to
 * PasswordlessCapableActivity.
 */
private const val EMAIL_LINK_URL = "https://illuvium.service.example/email-sign-in"

/**
 * The app's auth on Firebase Auth: the backend token comes from [authTokenHolder], the push token
 * is synced through [syncFCMToken].
 */
fun AuthEnvironment.Companion.production(
    application: Application,
    analyticsTracker: AnalyticsTracker,
    httpClient: HttpClient,
    syncFCMToken: SyncFCMToken,
    authTokenHolder: FullAuthTokenManager,
): AuthEnvironment {
    // Firebase.auth is read once here and shared by every lambda below.
    val auth = Firebase.auth
    // sendEmailSignInLink reports any failure as false instead of throwing. signInWithLink maps
    // any failure to Fail, and a missing additionalUserInfo counts as not a new user. In
    // setAndroidPackageName, true asks for the app to be installed if it is absent, and null sets
    // no minimum version.
    return AuthEnvironment(
        ioScheduler = ioScheduler,
        mainScheduler = mainScheduler,
        analyticsTracker = analyticsTracker,
        clearAuthToken = { authTokenHolder.clearToken() },
        // Firebase tells each listener the current user when it registers, then every change.
        isUserLoggedIn = Effect.run { emitter ->
            val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
                emitter.onNext(firebaseAuth.currentUser?.let { AuthUser(it.isAnonymous, it.uid, it.email) })
            }
            // Each subscription registers its own listener.
            auth.addAuthStateListener(listener)
            // Disposing removes that listener, which stops further emissions to this emitter.
            Disposable { auth.removeAuthStateListener(listener) }
        },
        // The token changes on the thread that fetched it; the store takes it on the main thread.
        currentAuthToken = authTokenHolder.getCurrentToken().asObservable().observeOn(mainScheduler).eraseToEffect(),
        generateAuthToken = { authTokenHolder.getAuthToken() },
        logOut = { auth.signOut() },
        loginAnonymously = { auth.signInAnonymously().await() },
        sendEmailSignInLink = { email ->
            val settings = ActionCodeSettings.newBuilder()
                .setUrl(EMAIL_LINK_URL)
                .setHandleCodeInApp(true)
                .setAndroidPackageName(application.packageName, true, null)
                .build()
            runCatching { auth.sendSignInLinkToEmail(email, settings).await() }.isSuccess
        },
        signInWithLink = { email, link ->
            runCatching { auth.signInWithEmailLink(email, link).await() }.fold(
                onSuccess = { AuthEnvironment.SignInWithLinkResult.Success(it.additionalUserInfo?.isNewUser ?: false) },
                onFailure = { AuthEnvironment.SignInWithLinkResult.Fail }
            )
        },
        syncPushNotificationToken = { syncFCMToken.fetchAndSyncToken() },
    )
}
