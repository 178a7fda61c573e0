/*
 * Writes every tracker call to Logcat at info level under the tag ConsoleAnalyticsProvider, with
 * no filtering by event type.
 */
package com.galtezo.mgframework.meta.analytics.android.providers.console

import android.util.Log

import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty

class ConsoleAnalyticsProvider : AnalyticsTracker {
    override fun trackProperty(property: UserProperty) {
        Log.i("ConsoleAnalyticsProvider", "Log property: ${property.name}\t${property.value}")
    }

    override fun trackEvent(event: Event) {
        // Logs every Event, including the Amplitude- and Firebase-only ones the other providers
        // skip.
        Log.i("ConsoleAnalyticsProvider", "Log event: ${event.name}\t${event.params}")
    }

    override fun setUserId(userId: String?) {
        // A null id appears in the log as the text null.
        Log.i("ConsoleAnalyticsProvider", "Log user id: $userId")
    }
}
