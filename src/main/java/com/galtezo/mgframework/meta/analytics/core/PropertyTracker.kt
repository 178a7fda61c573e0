package com.galtezo.mgframework.meta.analytics.core

/**
 * Provides interface to record user properties.
 */
interface PropertyTracker {

    /**
     * Tracks a user property.
     */
    fun trackProperty(property: UserProperty)
}
