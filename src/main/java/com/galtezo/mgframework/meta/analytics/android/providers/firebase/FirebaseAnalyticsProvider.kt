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
        // Firebase user properties accept only strings, so every value is converted with toString,
        // for example 3 becomes "3".
        firebase.setUserProperty(property.name, property.value.toString())
    }

    override fun trackEvent(event: Event) {
        // Only FirebaseEvent instances reach Firebase; other events are skipped here.
        if (event is FirebaseEvent) {
            firebase.logEvent(event.name, getBundledParams(event))
        }
    }

    override fun setUserId(userId: String?) {
        firebase.setUserId(userId)
    }
}

/**
 * Values whose type is not listed, for example lists or null, are dropped without any error. An
 * empty params map gives an empty Bundle.
 */
private fun getBundledParams(bundledParams: Event): Bundle {
    val params = Bundle()

    // Each value is matched by its runtime type so it goes into the Bundle through the matching
    // typed put method.
    bundledParams.params.forEach {
        when (it.value) {
            is String -> params.putString(it.key, it.value as String)
            is Int -> params.putInt(it.key, it.value as Int)
            is Long -> params.putLong(it.key, it.value as Long)
            is Double -> params.putDouble(it.key, it.value as Double)
            is Float -> params.putFloat(it.key, it.value as Float)
            is Boolean -> params.putBoolean(it.key, it.value as Boolean)
        }
    }

    return params
}
