@file:JvmName("SyncFCMTokenKt")

package com.galtezo.mgframework.meta.notifications.core

import com.galtezo.mgframework.meta.remote.gatewayUrl
import kotlin.Result

/**
 * Chains two Results, passing the first failure through unchanged without calling f.
 */
private inline fun <A, B> Result<A>.flatMap(f: (A) -> Result<B>): Result<B> =
    fold(onSuccess = { f(it) }, onFailure = { Result.failure(it) })

@Suppress("SpellCheckingInspection")
internal fun apiGatewayUrl(isDebug: Boolean): String {
    // The debug flag alone chooses between the staging and production gateway.
    return gatewayUrl(if (isDebug) {
        "https://api-gw-staging.notify.example/fcm-token"
    } else {
        "https://api-gw.notify.example/fcm-token"
    })
}
