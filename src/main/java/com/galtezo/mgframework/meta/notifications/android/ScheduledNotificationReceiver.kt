/*
 * Turns a broadcast carrying parcelled PushNotificationData into a posted notification. onReceive
 * reads the data, channel id and priority extras. It then launches a coroutine in GlobalScope,
 * where the subclass's NotificationPreparer builds the notification, possibly suspending while an
 * image loads. NotificationManagerCompat then posts it. Subclasses supply the icon, the activity
 * opened on tap and the preparer.
 */
package com.galtezo.mgframework.meta.notifications.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * This BroadcastReceiver listens to intents with notification extras to prepare a notification
 * and post it at the schedule set by the sender.
 *
 * See [NotificationPreparer].
 */
abstract class ScheduledNotificationReceiver : BroadcastReceiver() {

    abstract val notificationIcon: Int
    abstract val mainActivityClass: Class<*>
    abstract val notificationPreparer: NotificationPreparer

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        context?.let { ctx ->
            val parceledData: PushNotificationData = intent.getParcelableExtra(PUSH_NOTIFICATION_DATA) ?: return
            val notificationChannelId: String =
                intent.getStringExtra(NOTIFICATION_CHANNEL_ID) ?: TemplateFirebaseMessagingService.TransactionalChannelId
            val notificationPriority: Int = intent.getIntExtra(NOTIFICATION_PRIORITY, NotificationCompat.PRIORITY_DEFAULT)

            // onReceive returns at once while this coroutine may still be waiting for the image to
            // load.
            GlobalScope.launch {
                val notificationBuilder = notificationPreparer.prepareFromData(
                    context = ctx,
                    notificationIcon = notificationIcon,
                    data = parceledData,
                    targetActivity = mainActivityClass,
                    channelId = notificationChannelId,
                    priority = notificationPriority
                )

                val builtNotification = notificationBuilder.build()
                with(NotificationManagerCompat.from(ctx))
                {
                    // A random id keeps each notification from replacing an earlier one, though
                    // two ids can collide by chance.
                    notify(Random.nextInt(), builtNotification)
                }
            }
        }
    }

    companion object {
        const val PUSH_NOTIFICATION_DATA = "PUSH_NOTIFICATION_DATA"
        const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
        const val NOTIFICATION_PRIORITY = "NOTIFICATION_PRIORITY"
        const val REQUEST_CODE = 1000
    }
}
