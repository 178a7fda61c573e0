/*
 * Defines the gallery's analytics events, each giving the framework event interface a fixed event
 * name and a parameter map.
 */
package app.galtezo.illuvium.common.illuvium.gallery

import com.galtezo.mgframework.meta.analytics.core.AmplitudeAndFirebaseEvent

sealed class IlluviumGalleryEvent : AmplitudeAndFirebaseEvent {

  data class DidFilterIlluvials(
    val illuvialName: String,
    val clazz: Boolean,
    val affinity: Boolean,
    val tier: Boolean,
    val size: Boolean,
    val masteryPoints: Boolean
  ) : IlluviumGalleryEvent() {

    override val name: String
      get() = "didFilterIlluvials"

    /**
     * The getter builds a new map on each access. The Kotlin field clazz is sent under the key
     * "class", and masteryPoints under "mastery_points".
     */
    override val params: Map<String, Any>
      get() = mapOf(
        "illuvial_name" to illuvialName,
        "class" to clazz,
        "affinity" to affinity,
        "tier" to tier,
        "size" to size,
        "mastery_points" to masteryPoints
      )
  }
}
