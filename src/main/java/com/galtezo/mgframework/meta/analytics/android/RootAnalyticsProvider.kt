/*
 * Builds the production tracker by wrapping three concrete trackers in RootAnalyticsProvider, in
 * the order Amplitude, Firebase, console. Building the list runs each constructor at once, so
 * calling production initializes the Amplitude client and fetches the Firebase instance.
 */
package com.galtezo.mgframework.meta.analytics.android

import android.app.Application

import com.galtezo.mgframework.meta.analytics.android.providers.amplitude.AmplitudeAnalyticsProvider
import com.galtezo.mgframework.meta.analytics.android.providers.console.ConsoleAnalyticsProvider
import com.galtezo.mgframework.meta.analytics.android.providers.firebase.FirebaseAnalyticsProvider
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.RootAnalyticsProvider

fun AnalyticsTracker.Companion.production(
    application: Application,
    amplitudeApiKey: String
): AnalyticsTracker = RootAnalyticsProvider(
        listOf(
            AmplitudeAnalyticsProvider(application, amplitudeApiKey),
            FirebaseAnalyticsProvider(),
            ConsoleAnalyticsProvider()
        )
    )
