package com.galtezo.mgframework.meta.remote

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android

/**
 * Always uses the Android engine; the caller's block only adds configuration on top.
 */
fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
    return HttpClient(Android) {
        this.config()
    }
}
