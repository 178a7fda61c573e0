package com.galtezo.mgframework.meta.analytics.core

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import kotlinx.coroutines.CancellationException

internal class TrackActiveUserUseCase(
    private val apiGwBaseUrl: String,
    private val game: String,
    private val httpClient: HttpClient
) {

    /**
     * Network errors and non-success failures thrown by the client are returned as Result.failure;
     * only a cancellation is rethrown.
     */
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // The game value is put into the query string as given, without encoding.
            httpClient.post("$apiGwBaseUrl/active-user?game=$game&product=app")
            Result.success(Unit)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            return Result.failure(exception)
        }
    }
}
