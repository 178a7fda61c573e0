package com.galtezo.mgframework.meta.notifications.android

import com.google.firebase.messaging.FirebaseMessaging
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import com.galtezo.mgframework.meta.remote.Either
import io.ktor.client.HttpClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A class for syncing FCM tokens in Android platforms for Galtezo games.
 *
 * The token itself is fetched from Firebase Messaging.
 *
 * @param isDebug A flag indicating whether the app is in debug mode or not.
 * @param httpClient The HTTP client for making network requests.
 * @param targetGame The target game for which the FCM token should be synced.
 */
class GaltezoGameSyncFCMToken(
    isDebug: Boolean,
    httpClient: HttpClient,
    targetGame: SyncFCMToken.TargetGame
): SyncFCMToken(isDebug, httpClient, targetGame) {
    /**
     * Bridges the Firebase Task callback into a suspend call, so the caller waits until the
     * listener runs once.
     */
    override suspend fun fetchToken(): Either<String> {
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // A failed task with no attached exception still resumes with a Failure,
                        // so the coroutine never hangs.
                        continuation.resume(Either.Failure(task.exception ?: Exception("Unknown error")))
                        return@addOnCompleteListener
                    }

                    // A successful task can still carry a null result; that case is reported as a
                    // Failure instead of an empty token.
                    task.result?.let { fcmToken ->
                        continuation.resume(Either.Success(fcmToken))
                    } ?: continuation.resume(Either.Failure(NullPointerException("FCM Token is null")))
                }
        }
    }
}
