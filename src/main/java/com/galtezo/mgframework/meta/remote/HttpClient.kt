package com.galtezo.mgframework.meta.remote

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Always uses the Android engine; the caller's block only adds configuration on top.
 */
fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(Android) {
        this.config()
    }
}

/**
 * JSON bodies both ways; unknown response fields are skipped.
 */
internal fun jsonHttpClient(): HttpClient = httpClient {
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true })
    }
}

/**
 * The app's client: JSON, and the backend token of [authTokenManager] as a bearer token on every
 * request; an unauthorized answer refreshes the token and sends the request once more.
 */
fun httpClient(authTokenManager: AuthTokenManager): HttpClient = jsonHttpClient().apply {
    // The header is added only when the token is non-null. Otherwise the request is sent without
    // Authorization.
    plugin(HttpSend).intercept { request ->
        authTokenManager.getAuthToken().map { token ->
            token?.let { request.header(HttpHeaders.Authorization, "Bearer $it") }
        }
        val call = execute(request)
        // Only 401 triggers a refresh. Any other status is returned unchanged.
        if (call.response.status != HttpStatusCode.Unauthorized) return@intercept call
        // A failed refresh, or a null refreshed token, returns the original 401 call.
        when (val refreshed = authTokenManager.refreshToken()) {
            is Either.Success -> refreshed.data?.let {
                // Setting the header replaces the old bearer value instead of adding a second one.
                request.headers[HttpHeaders.Authorization] = "Bearer $it"
                // Retried once only. A second 401 goes back to the caller without another refresh.
                execute(request)
            } ?: call
            is Either.Failure -> call
        }
    }
}
