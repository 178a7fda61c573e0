/*
 * Three login states; only LoggedIn carries the user's id and email.
 */
package com.galtezo.mgframework.features.auth.core

sealed class LoginState {
    object NotLoggedIn: LoginState()
    object Anonymous: LoginState()
    data class LoggedIn(val userId: String, val email: String): LoginState()
}
