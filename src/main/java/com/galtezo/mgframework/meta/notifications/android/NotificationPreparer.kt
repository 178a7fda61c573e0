package com.galtezo.mgframework.meta.notifications.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Use this class providing push notification data to generate notifications that can be fired directly or stored
 * in a Broadcast Receiver to shot them when reaching certain time.
 */
open class NotificationPreparer {

    /**
     * Generates a [NotificationCompat.Builder] from [PushNotificationData] given.
     *
     * @param [context] The context where notification should be showed.
     * @param [notificationIcon] Icon for the status bar of the notification.
     * @param [data] Data of the notification.
     * @param [targetActivity] Activity that will be started when the user
     *      taps the notification.
     * @param [channelId] Channel id for the notification.
     * @param [priority] Priority of the notification (see [NotificationCompat.Builder.setPriority]).
     */
    suspend fun prepareFromData(
        context: Context,
        @DrawableRes notificationIcon: Int,
        data: PushNotificationData,
        targetActivity: Class<*>,
        channelId: String,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT
    ): NotificationCompat.Builder =
        prepare(
            context,
            notificationIcon,
            data.localizedTitle(Locale.getDefault()),
            data.localizedBody(Locale.getDefault()),
            data.displayImageUrl,
            data.url,
            targetActivity,
            channelId,
            priority
        )

    /**
     * Generates a NotificationCompat Builder
     *
     * @param [context] The context where notification should be showed.
     * @param [notificationIcon] Icon for the status bar of the notification.
     * @param [message] This will be the notification part from a [RemoteMessage].
     * @param [targetActivity] Activity that will be started when the user
     *      taps the notification.
     * @param [channelId] Channel id for the notification.
     * @param [priority] Priority of the notification (see [NotificationCompat.Builder.setPriority]).
     */
    suspend fun prepareFromRemoteMessage(
        context: Context,
        @DrawableRes notificationIcon: Int,
        message: RemoteMessage.Notification,
        targetActivity: Class<*>,
        channelId: String,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT
    ): NotificationCompat.Builder =
        prepare(
            context, notificationIcon, message.title, message.body, message.imageUrl?.toString(),
            null, targetActivity, channelId, priority
        )

    /**
     * Generates a NotificationCompat Builder
     *
     * @param [context] The context where notification should be showed.
     * @param [notificationIcon] Icon for the status bar of the notification
     * @param [title] Notification's title
     * @param [body] Notification's description
     * @param [imageUrl] Url of the notification's big icon
     * @param [targetUrl] PendingIntent's url
     * @param [targetActivity] Activity that will be started when the user
     *      taps the notification.
     * @param [channelId] Channel id for the notification.
     * @param [priority] Priority of the notification (see [NotificationCompat.Builder.setPriority]).
     */
    open suspend fun prepare(
        context: Context,
        @DrawableRes notificationIcon: Int,
        title: String?,
        body: String?,
        imageUrl: String?,
        targetUrl: String?,
        targetActivity: Class<*>,
        channelId: String,
        priority: Int = NotificationCompat.PRIORITY_DEFAULT
    ): NotificationCompat.Builder {
        // The channel id must match a channel registered with the system on Android 8 and later,
        // or the notification is not shown.
        val builder = NotificationCompat.Builder(
            context,
            channelId
        )
            .setSmallIcon(notificationIcon)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(priority)

        val intent = Intent(context, targetActivity).apply {
            // NEW_TASK is required to start an activity from a non-activity context such as a
            // receiver; CLEAR_TASK drops any existing task so the target starts fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (targetUrl != null) {
                // The url rides as the intent data so the target activity can read it to route the
                // user.
                data = Uri.parse(targetUrl)
            }
        }

        // Request code 0 and the same target component mean a new call reuses and replaces the
        // pending intent of an earlier one whose intent compares equal, since extras are not part
        // of that comparison; FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The image is loaded before build returns, so this call suspends until Glide delivers the
        // bitmap, or null when it fails to load.
        val largeIcon = imageUrl?.let { loadImageToBitmap(context, it) }
        return builder
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .apply {
                // Without an image the notification keeps the plain text layout.
                if (largeIcon != null) {
                    setLargeIcon(largeIcon)
                    // bigLargeIcon(null) hides the large icon while expanded so the picture is not
                    // shown twice.
                    setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(largeIcon)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }
            }
    }

    private suspend fun loadImageToBitmap(context: Context, icon: String): Bitmap? =
        suspendCoroutine {
            Glide
                .with(context)
                .asBitmap()
                .load(icon)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        it.resume(resource)
                    }

                    // Nothing to release, the bitmap is handed over to the notification.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // An image that can't be had leaves the notification without one.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        it.resume(null)
                    }

                })
        }
}
