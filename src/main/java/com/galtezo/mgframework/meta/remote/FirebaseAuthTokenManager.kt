/*
 * Gets the signed-in Firebase user's ID token, optionally forcing a refresh, and turns the
 * callback-based task result into an Either. A missing user, an unsuccessful task and a null token
 * each become a Failure instead of throwing.
 */
package com.galtezo.mgframework.meta.remote

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import kotlin.Result
import kotlin.coroutines.suspendCoroutine

class FirebaseAuthTokenManager : AuthTokenManager {
    private val auth: FirebaseAuth = Firebase.auth

    override suspend fun getAuthToken(): Either<String?> = getToken(false)

    override suspend fun refreshToken(): Either<String?> = getToken(true)

    /**
     * The coroutine suspends until exactly one branch resumes it; the listener resumes later,
     * while the no-user branch resumes at once.
     */
    private suspend fun getToken(refresh: Boolean): Either<String?> = suspendCoroutine { continuation ->
        val user = auth.currentUser
        if (user != null) {
            user
                .getIdToken(refresh)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val idToken = task.result?.token

                        if (idToken != null) {
                            continuation.resumeWith(Result.success(Either.Success(idToken)))
                        } else {
                            continuation.resumeWith(Result.success(Either.Failure(Exception("Token is null"))))
                        }
                    } else {
                        // A failed task that carries no exception still becomes a Failure, holding
                        // a blank Exception.
                        continuation.resumeWith(Result.success(Either.Failure(task.exception ?: Exception())))
                    }
                }
        } else {
            continuation.resumeWith(Result.success(Either.Failure(Exception("Current user is null"))))
        }
    }
}
