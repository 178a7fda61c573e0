/*
 * Supplies an auth token, either as currently held or freshly refreshed, wrapped in Either.
 */
package com.galtezo.mgframework.meta.remote

interface AuthTokenManager {
    suspend fun getAuthToken(): Either<String?>
    suspend fun refreshToken(): Either<String?>
}
