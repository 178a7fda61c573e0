package com.galtezo.mgframework.meta.remote

/**
 * Debug builds call the staging gateway; all others use production.
 */
private fun getAPI_GW_URL(): String {
    return if (isDebug()) {
        "https://api-gw-staging.service.example/auth"
    } else {
        "https://api-gw.service.example/auth"
    }
}
