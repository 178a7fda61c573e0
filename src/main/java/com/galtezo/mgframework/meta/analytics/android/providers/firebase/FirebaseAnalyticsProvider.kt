/*
 * Forwards analytics calls to the default Firebase Analytics instance. Properties are sent as
 * text, and only FirebaseEvent events are logged, with their params copied into a Bundle by
 * getBundledParams.
 */
package com.galtezo.mgframework.meta.analytics.android.providers.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.FirebaseEvent
import com.galtezo.mgframework.meta.analytics.core.UserProperty

class FirebaseAnalyticsProvider : AnalyticsTracker {
    private val firebase: FirebaseAnalytics = Firebase.analytics

    override fun trackProperty(property: UserProperty) {
        // Every value is turned into text with toString, so an Int 3 is stored as "3".
        firebase.setUserProperty(property.name, property.value.toString())
    }

    override fun trackEvent(event: Event) {
        if (event is FirebaseEvent) {
            firebase.logEvent(event.name, getBundledParams(event))
        }
    }

    override fun setUserId(userId: String?) {
        firebase.setUserId(userId)
    }
}

/**
 * Copies only String, Int, Long, Double, Float and Boolean values; any other value is skipped
 * without error. For example, params {level=3, tags=[a]} produce a Bundle holding only level as an
 * Int.
 */
private fun getBundledParams(event: Event): Bundle {
    val params = Bundle()

    event.params.forEach {
        when (val value = it.value) {
            is String -> params.putString(it.key, value)
            is Int -> params.putInt(it.key, value)
            is Long -> params.putLong(it.key, value)
            is Double -> params.putDouble(it.key, value)
            is Float -> params.putFloat(it.key, value)
            is Boolean -> params.putBoolean(it.key, value)
        }
    }

    return params
}
