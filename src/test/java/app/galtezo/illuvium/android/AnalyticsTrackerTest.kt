/*
 * Robolectric check that the tracker built by MainModule forwards a gallery event to the console
 * provider, inspected through the shadowed log.
 */
package app.galtezo.illuvium.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galtezo.illuvium.android.modules.di.MainModule
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEvent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/**
 * The tracker the app builds (AnalyticsTracker.production: Amplitude, Firebase and console) takes
 * the gallery's events.
 */
@RunWith(AndroidJUnit4::class)
class AnalyticsTrackerTest {

    @Test
    fun theAppsTrackerHandsEventsToItsProviders() {
        // Calls the module method directly, without Hilt, using the Robolectric application.
        val tracker = MainModule().provideAnalyticsTracker(ApplicationProvider.getApplicationContext<Application>())

        tracker.trackEvent(IlluviumGalleryEvent.DidFilterIlluvials("brack", clazz = true, affinity = false, tier = false, size = false, masteryPoints = false))

        // Passes if any log entry under the console tag starts with the event name and contains
        // the illuvial name parameter.
        assertTrue(ShadowLog.getLogsForTag("ConsoleAnalyticsProvider").any {
            it.msg.startsWith("Log event: didFilterIlluvials") && it.msg.contains("illuvial_name=brack")
        })
    }
}
