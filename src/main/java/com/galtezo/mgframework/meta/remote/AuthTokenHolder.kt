/*
 * Exposes the current auth token as an observable, nullable value and lets callers clear it.
 */
package com.galtezo.mgframework.meta.remote

import kotlinx.coroutines.flow.StateFlow

interface AuthTokenHolder {
    fun getCurrentToken(): StateFlow<String?>
    fun clearToken()
}
