/*
 * Drives the push service that Robolectric builds along three paths. A data message is posted at
 * once as a notification. A message with a server display schedule becomes an alarm, and its
 * notification is posted only when that alarm fires. A new token is sent to a local gateway stub.
 * Robolectric shadows of NotificationManager and AlarmManager let each test read what the service
 * posted or scheduled, and the checks poll those shadows up to a deadline so work the service
 * finishes later is still seen.
 */
package app.galtezo.illuvium.android.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galtezo.mgframework.meta.notifications.android.TemplateFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * The app's push service as the manifest registers it, built by Hilt from the app's graph.
 */
@RunWith(AndroidJUnit4::class)
class IlluviumFirebaseMessagingServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * Built anew for each test, since JUnit creates a fresh instance per test method; create()
     * runs the service's onCreate before any message arrives.
     */
    private val service = Robolectric.buildService(IlluviumFirebaseMessagingService::class.java).create().get()
    /**
     * Captured before a test changes the default zone, so tearDown can put the original back for
     * later tests.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(timeZone)
    }

    /**
     * Only the data map is filled and no notification part is set, so whatever is shown comes from
     * the service reading these keys.
     */
    private fun dataMessage(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("x@fcm.googleapis.com").setData(mapOf(*data)).build()

    /**
     * Checks every 20 ms until something is posted or ten seconds pass; single() then fails the
     * test if nothing, or more than one notification, was posted.
     */
    private fun awaitNotification(): Notification {
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return notifications.allNotifications.single()
    }

    @Test
    fun dataMessageIsShownOnTheTransactionalChannel() {
        service.onMessageReceived(dataMessage("game" to "illuvium", "title" to "New illuvial", "body" to "Meet it"))

        val shown = awaitNotification()
        assertEquals("New illuvial", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Meet it", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(TemplateFirebaseMessagingService.TransactionalChannelId, shown.channelId)
        // Both channels exist after a single message, even though only the transactional one was
        // used.
        assertEquals(
            setOf(TemplateFirebaseMessagingService.TransactionalChannelId, TemplateFirebaseMessagingService.MarketingChannelId),
            notifications.notificationChannels.map { it.id }.toSet()
        )
    }

    @Test
    fun futureServerScheduleSetsAnAlarmThatTheReceiverShows() {
        // 23:59 UTC of the UTC date is ahead of now, in a zone whose local date is another one.
        val utcNow = ZonedDateTime.now(ZoneOffset.UTC)
        // Example: at 09:00 UTC, Etc/GMT+12 (UTC-12, since these zone names invert the sign) is at
        // 21:00 on the previous day; at 15:00 UTC, Etc/GMT-12 (UTC+12) is at 03:00 on the next
        // day.
        TimeZone.setDefault(TimeZone.getTimeZone(if (utcNow.hour < 12) "Etc/GMT+12" else "Etc/GMT-12"))
        service.onMessageReceived(
            dataMessage("game" to "illuvium", "title" to "Later", "server_time_display_schedule" to "23:59 UTC")
        )

        val deadline = System.currentTimeMillis() + 10_000
        while (alarms.peekNextScheduledAlarm() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val alarm = checkNotNull(alarms.peekNextScheduledAlarm())
        // The expected trigger comes from the UTC date captured before the zone change, so reading
        // 23:59 against the local date would put it 24 hours off.
        assertEquals(utcNow.toLocalDate().atTime(23, 59).toInstant(ZoneOffset.UTC).toEpochMilli(), alarm.triggerAtTime)
        assertTrue(notifications.allNotifications.isEmpty())

        alarms.fireAlarm(alarm)
        // Idling the main looper delivers what the fired alarm sent, so the notification can be
        // posted before it is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Later", awaitNotification().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newTokenIsSyncedToTheGateway() {
        val stub = GatewayStub.start(0)
        // The stub's address reaches the service through this property; finally clears it and
        // stops the stub even when the assertion fails, so no later test sees it.
        System.setProperty("mgframework.gateway.url", stub.url())
        try {
            service.onNewToken("fcm-token-1")
            // Checked right after onNewToken returns, with no polling, so the sync has to be
            // complete by then; the stub keys tokens by game.
            assertEquals("fcm-token-1", stub.fcmTokens()["illuvium"])
        } finally {
            System.clearProperty("mgframework.gateway.url")
            stub.stop()
        }
    }
}
