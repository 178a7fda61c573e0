package com.galtezo.mgframework.meta.notifications.android

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * The data map of a push message, read by [TemplateFirebaseMessagingService] and [NotificationPreparer].
 *
 * Texts may come per language as `title_<language>` / `body_<language>`, falling back to `title` / `body`.
 * Schedules are comma separated lists: `server_time_display_schedule` in `HH:mm z`, `client_time_display_schedule`
 * in `HH:mm`.
 *
 * It is [Parcelable] so it can ride in the intent of a scheduled notification.
 */
class PushNotificationData(val data: Map<String, String>) : Parcelable {

    val url: String?
        get() = data["url"]

    val displayImageUrl: String?
        get() = data["display_image_url"]

    /**
     * Null when the key is absent. For example, "09:00 UTC, ,18:30 UTC" gives ["09:00 UTC", "18:30
     * UTC"], and entries are not parsed here.
     */
    val serverTimeDisplaySchedule: List<String>?
        get() = data["server_time_display_schedule"]?.toSchedule()

    val clientTimeDisplaySchedule: List<String>?
        get() = data["client_time_display_schedule"]?.toSchedule()

    /**
     * Only the language part of the locale is used, so a pt_BR locale looks up title_pt. Null if
     * neither key exists.
     */
    fun localizedTitle(locale: Locale): String? = data["title_${locale.language}"] ?: data["title"]

    fun localizedBody(locale: Locale): String? = data["body_${locale.language}"] ?: data["body"]

    private fun String.toSchedule(): List<String> = split(",").map { it.trim() }.filter { it.isNotEmpty() }

    override fun describeContents(): Int = 0

    /**
     * Layout is the entry count followed by alternating key and value. createFromParcel must read
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushNotificationData> {
            override fun createFromParcel(parcel: Parcel): PushNotificationData =
                PushNotificationData((0 until parcel.readInt()).associate { parcel.readString()!! to parcel.readString()!! })

            override fun newArray(size: Int): Array<PushNotificationData?> = arrayOfNulls(size)
        }
    }
}
