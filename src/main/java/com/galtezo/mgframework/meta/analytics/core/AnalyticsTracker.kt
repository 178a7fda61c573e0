/*
 * Combines event, property and user-id tracking; RootAnalyticsProvider implements it by fan-out.
 */
package com.galtezo.mgframework.meta.analytics.core

interface AnalyticsTracker : EventTracker, PropertyTracker, UserIdTracker {
    companion object
}
