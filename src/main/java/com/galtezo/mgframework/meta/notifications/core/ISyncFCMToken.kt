/*
 * Fetches a push token and then syncs it, passing any fetch failure through unchanged.
 */
package com.galtezo.mgframework.meta.notifications.core

import com.galtezo.mgframework.meta.remote.Either

interface ISyncFCMToken {
    /**
     * A fetched null token still reaches syncToken; after a failed fetch syncToken is never
     * called.
     */
    suspend fun fetchAndSyncToken(): Either<Unit> = when (val result = fetchToken()) {
        is Either.Failure -> Either.Failure(result.error)
        is Either.Success -> syncToken(result.data)
    }

    suspend fun fetchToken(): Either<String?>

    suspend fun syncToken(token: String?): Either<Unit>
}
