/*
 * Joins fetching and refreshing a token with holding and clearing the current one, in one type.
 */
package com.galtezo.mgframework.meta.remote

interface FullAuthTokenManager : AuthTokenManager, AuthTokenHolder {

}
