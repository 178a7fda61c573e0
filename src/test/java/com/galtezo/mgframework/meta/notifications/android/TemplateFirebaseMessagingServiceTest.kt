/*
 * Feeds messages straight to a minimal subclass of the push service and inspects the notifications
 * and alarms that Robolectric recorded. The subclass supplies only the values the service asks its
 * subclasses for. Each test builds a message, passes it to onMessageReceived, and waits for
 * notifications to settle before checking their titles, style, channel, or the absence of a
 * scheduled alarm.
 */
package com.galtezo.mgframework.meta.notifications.android

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galtezo.mgframework.meta.notifications.core.ISyncFCMToken
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The branches of the push service, on a plain subclass (the app's own one is tested in the app's package).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TemplateFirebaseMessagingServiceTest {

    class TestService : TemplateFirebaseMessagingService() {
        /**
         * Reading it throws, so a test whose path touched the token sync would fail.
         */
        override val syncFCMToken: ISyncFCMToken get() = error("not used")
        override val notificationIcon = android.R.drawable.ic_dialog_info
        /**
         * The game messages must name. In the first test "Illuvium" is accepted while "axie" is
         * dropped.
         */
        override val galtezoGame = "illuvium"
        override val mainActivityClass: Class<*> = android.app.Activity::class.java
        override val scheduledNotificationReceiverClass: Class<*> = ScheduledNotificationReceiver::class.java
        override val notificationPreparer = NotificationPreparer()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val service = Robolectric.buildService(TestService::class.java).create().get()
    /**
     * Saved because one test changes the default time zone. tearDown restores it so other tests
     * keep theirs.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
    }

    /**
     * Builds a data-only message whose data map is the given pairs.
     */
    private fun dataMessage(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("x@fcm.googleapis.com").setData(mapOf(*data)).build()

    /**
     * Polls up to 10 s for the first notification, draining the main looper each round. It then
     * waits 300 ms more so a notification that should not appear has time to show up and fail the
     * assertions.
     */
    private fun awaitNotifications(): List<Notification> {
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle() // where Glide hands back an image
            Thread.sleep(20)
        }
        Thread.sleep(300) // room for a notification that should not come
        return notifications.allNotifications
    }

    /**
     * Reads the title the notification was built with from its extras.
     */
    private val Notification.title get() = extras.getString(Notification.EXTRA_TITLE)

    @Test
    fun dataMessageForAnotherGameIsDropped() {
        service.onMessageReceived(dataMessage("game" to "axie", "title" to "Axie news"))
        // The capitalised game name differs from "illuvium" only in case, and the test expects it
        // to be shown.
        service.onMessageReceived(dataMessage("game" to "Illuvium", "title" to "Illuvium news"))

        // Only the matching message produces a notification.
        assertEquals(listOf("Illuvium news"), awaitNotifications().map { it.title })
    }

    @Test
    fun anImageThatFailsToLoadLeavesAPlainNotification() {
        // The image URL points at a file that does not exist, so loading it fails.
        service.onMessageReceived(
            dataMessage("game" to "illuvium", "title" to "No picture", "display_image_url" to "file:///missing/picture.png")
        )

        val shown = awaitNotifications().single()
        assertEquals("No picture", shown.title)
        // No template extra means no image style was applied, and the notification still shows
        // with its title.
        assertNull(shown.extras.getString(Notification.EXTRA_TEMPLATE))
    }

    @Test
    fun passedServerScheduleShowsAtOnceWithoutTryingTheClientSchedule() {
        // UTC-12: 00:00 UTC of the UTC date is always past.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        service.onMessageReceived(
            dataMessage(
                "game" to "illuvium", "title" to "Now",
                "server_time_display_schedule" to "00:00 UTC", "client_time_display_schedule" to "23:59"
            )
        )

        // Shown at once because the server time has passed.
        assertEquals(listOf("Now"), awaitNotifications().map { it.title })
        // No alarm means the client schedule was never used to defer the notification.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun notificationOnlyMessageGoesToTheMarketingChannel() {
        // A bundle of gcm.n keys makes a notification-only message with no data map.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Sale")
            putString("gcm.n.body", "Today only")
        })
        service.onMessageReceived(message)

        val shown = awaitNotifications().single()
        assertEquals("Sale", shown.title)
        // Notification-only messages land on the marketing channel.
        assertEquals(TemplateFirebaseMessagingService.MarketingChannelId, shown.channelId)
    }
}
