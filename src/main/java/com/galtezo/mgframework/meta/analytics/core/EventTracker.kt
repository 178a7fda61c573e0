package com.galtezo.mgframework.meta.analytics.core

/**
 * Provides interface to track events.
 */
interface EventTracker {

    /**
     * Tracks the given event.
     */
    fun trackEvent(event: Event)
}
