/*
 * Takes a nullable user id, which RootAnalyticsProvider forwards unchanged to every provider.
 */
package com.galtezo.mgframework.meta.analytics.core

interface UserIdTracker {
    fun setUserId(userId: String?)
}
