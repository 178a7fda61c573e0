package com.galtezo.mgframework.meta.remote

import kotlinx.serialization.Serializable

/**
 * Internal to the module; the body is read as a single token field.
 */
@Serializable
internal data class GenerateTokenResponse(
    val token: String
)
