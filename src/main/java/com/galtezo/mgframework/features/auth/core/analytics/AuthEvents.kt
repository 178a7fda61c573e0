/*
 * Defines sign-up, log-in and log-out analytics events, each with a fixed event name and a
 * parameter map. The maps are built from Trigger and Method wrappers, whose string values are what
 * gets reported.
 */
package com.galtezo.mgframework.features.auth.core.analytics

import com.galtezo.mgframework.meta.analytics.core.AmplitudeAndFirebaseEvent

sealed class AuthEvents: AmplitudeAndFirebaseEvent {
    data class DidSignUp(
        val trigger: Trigger,
        val method: Method,
    ): AuthEvents() {
        override val name: String = "didSignUp"
        /**
         * The map is built once, when the event is created. For example, Sheet with Google gives
         * trigger=sheet and auth_method=google.
         */
        override val params: Map<String, Any> = mapOf(
            "trigger" to trigger.value,
            "auth_method" to method.value,
        )
    }

    data class DidLogIn(
        val trigger: Trigger,
        val method: Method,
    ): AuthEvents() {
        override val name: String = "didLogIn"
        override val params: Map<String, Any> = mapOf(
            "trigger" to trigger.value,
            "auth_method" to method.value,
        )
    }

    object DidLogOut: AuthEvents() {
        override val name: String = "didLogOut"
        /**
         * Log-out reports no trigger or method, so its map is empty.
         */
        override val params: Map<String, Any> = emptyMap()
    }

    sealed class Trigger(val value: String) {
        object HomeCta: Trigger("home_cta")
        object Sheet: Trigger("sheet")
        object Paywall: Trigger("paywall")
        object Settings: Trigger("settings")
    }

    sealed class Method(val value: String) {
        object Google: Method("google")
        object Passwordless: Method("passwordless")
    }
}
