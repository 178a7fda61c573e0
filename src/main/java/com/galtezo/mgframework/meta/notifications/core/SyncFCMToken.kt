/*
 * Posts a device push token to a notification gateway, tagged with the game it belongs to.
 * Subclasses supply fetchToken. syncToken builds the URL from the debug flag, the game's value and
 * the token, then sends a POST through the given HttpClient. Any exception while building or
 * sending becomes an Either.Failure, while cancellation still propagates.
 */
package com.galtezo.mgframework.meta.notifications.core

import com.galtezo.mgframework.meta.remote.Either

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import com.galtezo.mgframework.meta.remote.gatewayUrl
import kotlin.Result

abstract class SyncFCMToken(
    private val isDebug: Boolean,
    private val httpClient: HttpClient,
    private val targetGame: TargetGame,
) : ISyncFCMToken {
    /**
     * Each game maps to a fixed lowercase query value; for example, GodsUnchained sends
     * game=gods_unchained.
     */
    enum class TargetGame {
        Axie,
        GodsUnchained,
        Illuvium;

        val value: String
            get() = when (this) {
                Axie -> "axie"
                GodsUnchained -> "gods_unchained"
                Illuvium -> "illuvium"
            }
    }

    override suspend fun syncToken(token: String?): Either<Unit> {
        return Either.runCatching {
            // Game and token go in the query string, and no request body is set.
            val url = buildString {
                append(apiGatewayUrl(isDebug))
                append("?game=")
                append(targetGame.value)
                append("&token=")
                append(token)
            }

            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Post
            // The response is not read here, so the result is Success(Unit) whenever execute
            // returns, and Failure only when it throws.
            HttpStatement(builder, httpClient).execute()
        }
    }
}

private inline fun <A, B> Result<A>.flatMap(f: (A) -> Result<B>): Result<B> =
    fold(onSuccess = { f(it) }, onFailure = { Result.failure(it) })

@Suppress("SpellCheckingInspection")
internal fun apiGatewayUrl(isDebug: Boolean): String {
    return gatewayUrl(if (isDebug) {
        "https://api-gw-staging.notify.example/fcm-token"
    } else {
        "https://api-gw.notify.example/fcm-token"
    })
}
