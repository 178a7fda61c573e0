/*
 * Models three tap events as subclasses of a sealed analytics event. Each subclass supplies a
 * fixed event name and builds its parameter map from its constructor values. Because the class is
 * sealed, every event kind is declared here, so a `when` over it can be exhaustive.
 */
package app.galtezo.illuvium.common.illuvium.detail.analytics

import com.galtezo.mgframework.meta.analytics.core.AmplitudeAndFirebaseEvent

sealed class IlluviumDetailEvent : AmplitudeAndFirebaseEvent {

    data class DidTapIlluvial(
        val illuvialId: String,
        val illuvialName: String,
        val from: From,
        val itsFiltered: Boolean
    ) : IlluviumDetailEvent() {
        override val name: String = "didTapIlluvial"
        /**
         * The map is built once, when the event is created. Keys are snake_case, and `from` is
         * sent as its label string rather than the enum constant name.
         */
        override val params: Map<String, Any> = mapOf(
            "illuvial_id" to illuvialId,
            "illuvial_name" to illuvialName,
            "from" to from.label,
            "its_filtered" to itsFiltered,
        )

        /**
         * Each constant carries the string sent as the from parameter. For example, ILLUVIAL_PAGE
         * is sent as illuvial_page.
         */
        enum class From(val label: String) {
            ILLUVIAL_GALLERY("illuvial_gallery"),
            ILLUVIAL_PAGE("illuvial_page")
        }
    }

    data class DidTapOmegaAbility(
        val illuvialId: String,
        val illuvialName: String,
    ) : IlluviumDetailEvent() {
        override val name: String = "didTapOmegaAbility"
        override val params: Map<String, Any> = mapOf(
            "illuvial_id" to illuvialId,
            "illuvial_name" to illuvialName
        )
    }

    data class DidTapAdditionalDetails(
        val illuvialId: String,
        val illuvialName: String,
    ) : IlluviumDetailEvent() {
        override val name: String = "didTapAdditionalDetails"
        override val params: Map<String, Any> = mapOf(
            "illuvial_id" to illuvialId,
            "illuvial_name" to illuvialName
        )
    }
}
