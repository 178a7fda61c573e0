package com.galtezo.mgframework.meta.notifications.android

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galtezo.mgframework.meta.notifications.core.ISyncFCMToken
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Subclasses supply the game name, icon, activity, receiver class and preparer; the service
 * decides whether to show a message now or schedule it.
 */
abstract class TemplateFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        const val MarketingChannelId = "MARKETING_NOTIFICATIONS_CHANNEL"
        const val TransactionalChannelId = "TRANSACTIONAL_NOTIFICATIONS_CHANNEL"

        /**
         * Creating a channel that already exists is allowed, so this can run on every start; later
         * changes to importance are ignored by the system.
         */
        fun createMarketingNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                MarketingChannelId,
                "Marketing push notifications",
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = "Notifications sent from our marketing team"
            }

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        fun createTransactionalNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                TransactionalChannelId,
                "Transactional push notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notifications automatically sent by app events"
            }

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    abstract val syncFCMToken: ISyncFCMToken

    abstract val notificationIcon: Int
    abstract val galtezoGame: String
    abstract val mainActivityClass: Class<*>
    abstract val scheduledNotificationReceiverClass: Class<*>
    abstract val notificationPreparer: NotificationPreparer

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Work runs on GlobalScope so the suspend handlers can be called from this non-suspend
        // callback; it is not tied to the service lifecycle.
        GlobalScope.launch {
            if (remoteMessage.data.isNotEmpty()) {
                // Data messages for another game are dropped; the match ignores case, and a
                // missing "game" key never matches.
                if (!remoteMessage.data["game"].equals(galtezoGame, true)) {
                    return@launch
                }

                val data = PushNotificationData(remoteMessage.data)
                handleRemoteMessageData(data)
            } else {
                // Notification-only messages skip the game filter and always go to the marketing
                // channel.
                remoteMessage.notification?.let {
                    handleRemoteMessageNotification(it)
                }
            }
        }
    }

    // Blocks until the new token has been synced.
    override fun onNewToken(token: String) {
        // Blocks the calling thread so the token sync finishes before this callback returns.
        runBlocking {
            syncFCMToken.syncToken(token)
        }
    }

    open suspend fun handleRemoteMessageData(data: PushNotificationData) {
        val channelId = channelIdFromPushNotificationData(data)

        val serverSchedule = data.serverTimeDisplaySchedule
        val clientSchedule = data.clientTimeDisplaySchedule

        // A server schedule takes precedence; if it is present but has no future time, the client
        // schedule is not tried and the notification shows at once.
        if (serverSchedule != null) {
            if (scheduleServerTime(serverSchedule, data, channelId)) {
                // if scheduled, stop processing
                return
            }
        } else if (clientSchedule != null && scheduleClientTime(clientSchedule, data, channelId)) {
            // if scheduled, stop processing
            return
        }

        // if no schedules were blocking, show notification immediately
        val notificationBuilder = notificationPreparer.prepareFromData(
            this,
            notificationIcon,
            data,
            mainActivityClass,
            channelId
        )
        val notification = notificationBuilder.build()
        showNotificationImmediately(notification)
    }

    open suspend fun handleRemoteMessageNotification(notification: RemoteMessage.Notification) {
        val notificationBuilder = notificationPreparer.prepareFromRemoteMessage(
            this,
            notificationIcon,
            notification,
            mainActivityClass,
            MarketingChannelId,
        )
        val androidNotification = notificationBuilder.build()
        showNotificationImmediately(androidNotification)
    }

    @SuppressLint("MissingPermission")
    private fun showNotificationImmediately(notification: Notification) {
        with(NotificationManagerCompat.from(this)) {
            // A random id keeps each notification from replacing an earlier one, though two can
            // collide by chance.
            notify(Random.nextInt(), notification)
        }
    }

    /**
     * Schedule a notification based on the server-supplied schedule.
     * The supplied times are interpreted as UTC.
     *
     * @param serverSchedule A list with the server-supplied schedule in the format `HH:mm z`.
     * @param data The push notification data.
     * @return Whether an alarm was set successfully.
     */
    private fun scheduleServerTime(serverSchedule: List<String>, data: PushNotificationData, channelId: String): Boolean {
        val now = ZonedDateTime.now()

        // Each entry is read as a UTC time on today's UTC date and converted to the device zone,
        // e.g. "18:00 UTC" in UTC+2 becomes 20:00 local.
        val matchingTime = serverSchedule.map {
            val parsedTime = LocalTime.parse(it, DateTimeFormatter.ofPattern("HH:mm z"))
            LocalDateTime.of(
                LocalDate.now(ZoneId.of("UTC")), parsedTime
            ).atZone(
                ZoneId.of("UTC")
            ).withZoneSameInstant(
                ZoneId.systemDefault()
            )
        }.firstOrNull {
            it.isAfter(now)
        } ?: return false

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false

        scheduleNotification(alarmManager = alarmManager, scheduleTime = matchingTime.toInstant().toEpochMilli(), data = data, channelId = channelId)
        return true
    }

    /**
     * Schedule a notification based on the supplied local-time schedule.
     *
     * @param clientSchedule The local-time schedule in the format `HH:mm`.
     * @param data The push notification data.
     * @return Whether an alarm was set successfully
     */
    private fun scheduleClientTime(clientSchedule: List<String>, data: PushNotificationData, channelId: String): Boolean {
        val now = LocalTime.now()

        // Only later times today are considered; a time before now is never moved to tomorrow.
        val matchingTime = clientSchedule.map {
            LocalTime.parse(it, DateTimeFormatter.ofPattern("HH:mm"))
        }.firstOrNull {
            it.isAfter(now)
        } ?: return false

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false

        scheduleNotification(
            alarmManager = alarmManager,
            scheduleTime = ZonedDateTime.of(LocalDate.now(), matchingTime, ZoneId.systemDefault()).toInstant().toEpochMilli(),
            data = data,
            channelId = channelId
        )
        return true
    }

    private fun scheduleNotification(alarmManager: AlarmManager, scheduleTime: Long, data: PushNotificationData, channelId: String) {
        val intent = Intent(
            this,
            scheduledNotificationReceiverClass
        ).apply {
            putExtra(ScheduledNotificationReceiver.PUSH_NOTIFICATION_DATA, data)
            putExtra(ScheduledNotificationReceiver.NOTIFICATION_CHANNEL_ID, channelId)
        }
        // fixed request code, so a new schedule replaces the pending one
        val scheduledIntent = PendingIntent.getBroadcast(
            this,
            ScheduledNotificationReceiver.REQUEST_CODE, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // set() lets the system defer delivery, so the alarm may fire later than scheduleTime;
        // RTC_WAKEUP wakes the device when it does.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            scheduleTime,
            scheduledIntent
        )
    }

    /**
     * Choose the correct notification channel based on the information available in [data].
     * Defaults to transactional notifications, but can be overriden to provide new rules.
     *
     * @param data The preparsed push notification data.
     * @return A channel id.
     */
    open fun channelIdFromPushNotificationData(data: PushNotificationData): String {
        return TransactionalChannelId
    }
}
