/*
 * Gives the framework's scheduled-notification receiver the same icon and target activity as the
 * push service, so scheduled notifications look and open like immediate ones.
 */
package app.galtezo.illuvium.android.notifications

import app.galtezo.illuvium.android.MainActivity
import app.galtezo.illuvium.common.resources.R
import com.galtezo.mgframework.meta.notifications.android.NotificationPreparer
import com.galtezo.mgframework.meta.notifications.android.ScheduledNotificationReceiver

/**
 * Shows the notifications [IlluviumFirebaseMessagingService] scheduled.
 */
class IlluviumScheduledNotificationReceiver : ScheduledNotificationReceiver() {
    override val notificationIcon: Int = R.drawable.ic_notification
    override val mainActivityClass: Class<*> = MainActivity::class.java
    /**
     * A fresh preparer per receiver instance, not shared with the service.
     */
    override val notificationPreparer: NotificationPreparer = NotificationPreparer()
}
