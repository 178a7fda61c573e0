/*
 * Signed-in user identity; email is nullable, so callers must handle a user without one.
 */
package com.galtezo.mgframework.features.auth.core

data class AuthUser(
    val isAnonymous: Boolean,
    val userId: String,
    val email: String?
)
