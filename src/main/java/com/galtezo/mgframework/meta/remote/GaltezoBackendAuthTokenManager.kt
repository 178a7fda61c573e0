/*
 * Gets a backend token by sending a Firebase token to the auth gateway, and keeps the result in a
 * state flow. getAuthToken reuses a cached token when one exists. refreshToken always asks
 * Firebase to refresh first, then sends a new request. clearToken empties the cache, so the next
 * getAuthToken goes back to the gateway.
 */
package com.galtezo.mgframework.meta.remote

import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Evaluated on every request, so isDebug() picks the staging or production gateway each time a
 * token is generated.
 */
private fun authGatewayUrl(): String {
    return if (isDebug()) {
        "https://api-gw-staging.service.example/auth"
    } else {
        "https://api-gw.service.example/auth"
    }
}

/**
 * Trades the Firebase id token for the Galtezo backend token at the gateway's /auth and holds it.
 * Its own client carries no token, so fetching one never waits on itself.
 */
class GaltezoBackendAuthTokenManager(
    private val firebaseTokenManager: AuthTokenManager = FirebaseAuthTokenManager(),
    private val httpClient: HttpClient = jsonHttpClient(),
) : FullAuthTokenManager {
    /**
     * Null means nothing is cached; every successful exchange writes here, and getCurrentToken
     * lets callers observe it.
     */
    private val currentToken = MutableStateFlow<String?>(null)

    override fun getCurrentToken(): StateFlow<String?> = currentToken

    override fun clearToken() {
        currentToken.value = null
    }

    /**
     * Only a non-null cached value skips the network; otherwise Firebase's current token is
     * exchanged.
     */
    override suspend fun getAuthToken(): Either<String?> =
        currentToken.value?.let { Either.Success(it) } ?: generateToken(firebaseTokenManager.getAuthToken())

    override suspend fun refreshToken(): Either<String?> = generateToken(firebaseTokenManager.refreshToken())

    /**
     * The cache is written only in the final map step, after the gateway returns a token.
     */
    private suspend fun generateToken(firebaseToken: Either<String?>): Either<String?> =
        firebaseToken.flatMap { token ->
            Either.runCatching {
                httpClient.postBody<GenerateTokenResponse>(gatewayUrl(authGatewayUrl())) {
                    contentType(ContentType.Application.Json)
                    // Throws when Firebase reports success with a null token.
                    setBody(GenerateTokenRequest(type = "firebase", token = token!!))
                }.token
            }
        }.map { token ->
            currentToken.value = token
            token
        }
}
