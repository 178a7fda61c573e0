/*
 * Adapts the framework's template push service to this app. Hilt injects the token syncer, and the
 * overrides give the base class the icon, game name, activity and receiver classes, and the
 * preparer it needs to show and schedule notifications.
 */
package app.galtezo.illuvium.android.notifications

import app.galtezo.illuvium.android.MainActivity
import app.galtezo.illuvium.common.resources.R
import com.galtezo.mgframework.meta.notifications.android.NotificationPreparer
import com.galtezo.mgframework.meta.notifications.android.TemplateFirebaseMessagingService
import com.galtezo.mgframework.meta.notifications.core.ISyncFCMToken
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's push service: Illuvium messages, shown with the app icon, opening [MainActivity].
 */
@AndroidEntryPoint(TemplateFirebaseMessagingService::class)
class IlluviumFirebaseMessagingService : Hilt_IlluviumFirebaseMessagingService() {

    /**
     * Set by Hilt inside super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedSyncFCMToken: SyncFCMToken

    /**
     * A getter rather than a stored value, so the base class reads the injected object only when
     * it asks for it.
     */
    override val syncFCMToken: ISyncFCMToken
        get() = injectedSyncFCMToken

    override val notificationIcon: Int = R.drawable.ic_notification
    override val galtezoGame: String = SyncFCMToken.TargetGame.Illuvium.value
    override val mainActivityClass: Class<*> = MainActivity::class.java
    override val scheduledNotificationReceiverClass: Class<*> = IlluviumScheduledNotificationReceiver::class.java
    override val notificationPreparer: NotificationPreparer = NotificationPreparer()

    override fun onCreate() {
        super.onCreate()
        // The channels the service and the receiver post to.
        createMarketingNotificationChannel(this)
        createTransactionalNotificationChannel(this)
    }
}
