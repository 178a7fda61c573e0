/*
 * Three helpers each prepare a GET, POST or PUT on this client, apply the caller's builder block,
 * execute the request and read the response body as T. They are inline with a reified T so body()
 * knows the target type at the call site.
 */
package com.galtezo.mgframework.meta.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.preparePut

private const val LANGUAGE_HEADER: String = "language"

internal suspend inline fun <reified T> HttpClient.getBody(
        url: String,
        noinline config: (HttpRequestBuilder.() -> Unit) = {}
): T {
    val statement =
            prepareGet(url) {
                // Caller settings such as headers or the body are applied after the URL is set.
                config()
            }
    // body() throws when the response cannot be converted to T, and the caller sees that
    // exception.
    val response = statement.execute()
    return response.body()
}

internal suspend inline fun <reified T> HttpClient.postBody(
        url: String,
        noinline config: (HttpRequestBuilder.() -> Unit) = {}
): T {
    val statement =
            preparePost(url) {
                config()
            }
    val response = statement.execute()
    return response.body()
}

internal suspend inline fun <reified T> HttpClient.putBody(
        url: String,
        noinline config: (HttpRequestBuilder.() -> Unit) = {}
): T {
    val statement =
            preparePut(url) {
                config()
            }
    val response = statement.execute()
    return response.body()
}
