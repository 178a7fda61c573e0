package com.galtezo.mgframework.meta.remote

import java.net.URI

/**
 * Where a gateway URL really points: unchanged when the system property `mgframework.gateway.url`
 * is unset, else the written URL with its scheme and host replaced by the property's value (the
 * path and query are kept), e.g. to reach the stand-in server of stubs/gateway on this machine.
 */
fun gatewayUrl(writtenUrl: String): String {
    // The trailing slash is trimmed because rawPath starts with '/', which would otherwise double
    // the slash.
    val base = System.getProperty("mgframework.gateway.url")?.trimEnd('/') ?: return writtenUrl
    val uri = URI(writtenUrl)
    // The port and fragment of the written URL are dropped.
    return base + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
}
