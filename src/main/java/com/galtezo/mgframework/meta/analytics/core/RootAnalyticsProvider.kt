package com.galtezo.mgframework.meta.analytics.core

/**
 * This class provides a root interface for managing analytics tracking across multiple providers.
 * Every call is forwarded to each of the given providers.
 */
class RootAnalyticsProvider(
    private val providers: List<AnalyticsTracker>
) : AnalyticsTracker {
    override fun trackEvent(event: Event) {
        // The shouldRecord check is done once here, so single providers receive only recordable
        // events.
        if (event.shouldRecord) {
            providers.forEach {
                it.trackEvent(event)
            }
        }
    }

    override fun trackProperty(property: UserProperty) {
        // Same filter as for events, applied through the property's shouldRecord.
        if (property.shouldRecord) {
            providers.forEach {
                it.trackProperty(property)
            }
        }
    }

    override fun setUserId(userId: String?) {
        // A null user id is passed through unchanged to every provider, with no filtering.
        providers.forEach {
            it.setUserId(userId)
        }
    }
}
