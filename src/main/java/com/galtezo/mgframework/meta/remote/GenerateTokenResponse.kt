package com.galtezo.mgframework.meta.remote

import kotlinx.serialization.Serializable

/**
 * Private to this file; the body is read as a single token field.
 */
@Serializable
private data class GenerateTokenResponse(
    val token: String
)
