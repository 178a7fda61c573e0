package com.galtezo.mgframework.meta.remote

import kotlinx.serialization.Serializable

/**
 * Internal to the module (the backend token manager builds it); the payload nests the token one
 * level down.
 */
@Serializable
internal data class GenerateTokenRequest(
    val type: String,
    val payload: TokenPayload
) {
    companion object {
        /**
         * Lets callers write GenerateTokenRequest(type, token) without constructing TokenPayload
         * themselves.
         */
        operator fun invoke(type: String, token: String) =
            GenerateTokenRequest(
                type = type,
                payload = TokenPayload(
                    token = token
                )
            )
    }

    @Serializable
    data class TokenPayload(
        val token: String
    )
}
