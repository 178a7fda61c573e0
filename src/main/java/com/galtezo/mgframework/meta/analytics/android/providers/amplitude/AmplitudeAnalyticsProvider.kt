/*
 * Forwards analytics calls to the Amplitude SDK client. The client is set up when the object is
 * built. User properties become Identify operations, events reach Amplitude only if they are
 * AmplitudeEvent, and the user id is passed straight through.
 */
package com.galtezo.mgframework.meta.analytics.android.providers.amplitude

import android.app.Application

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.galtezo.mgframework.meta.analytics.core.AmplitudeEvent
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty

import org.json.JSONObject

class AmplitudeAnalyticsProvider(
    application: Application,
    apiKey: String
) : AnalyticsTracker {
    /**
     * Declared before the init block so Kotlin assigns it first; the init calls would fail without
     * an initialized client.
     */
    private val amplitude: AmplitudeClient = Amplitude.getInstance().initialize(
        application.applicationContext,
        apiKey
    )

    init {
        amplitude.enableForegroundTracking(application)
        amplitude.trackSessionEvents(true)
    }

    override fun trackProperty(property: UserProperty) {
        val identify = Identify()

        // Any other operation adds nothing, but the empty Identify is still sent below.
        when (property.operation) {
            UserProperty.Operation.SET -> identify.set(property.name, property.value)
            UserProperty.Operation.SET_ONCE -> identify.setOnce(property.name, property.value)
            else -> Unit
        }

        amplitude.identify(identify)
    }

    override fun trackEvent(event: Event) {
        if (event is AmplitudeEvent) {
            // jsonParams() is turned into text and parsed again, so whatever object it returns
            // reaches the SDK as an org.json JSONObject.
            amplitude.logEvent(event.name, JSONObject(event.jsonParams().toString()))
        }
    }

    /**
     * A null userId is forwarded unchanged.
     */
    override fun setUserId(userId: String?) {
        amplitude.setUserId(userId)
    }
}
