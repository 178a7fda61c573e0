package com.galtezo.mgframework.meta.analytics.core

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Interface to be implemented by data classes to represent events that will be tracked within app.
 *
 * [params] is a key-value pair map to send custom event parameters of type [String] or [Any].
 *
 * [Event] implementation can be one of [FirebaseEvent], [AmplitudeEvent] or [AmplitudeAndFirebaseEvent] to define it
 * to be sent to Firebase , Amplitude or both of them.
 *
 * Params are serialized to String.
 *
 * @property name - Event name
 * @property params - Event parameters to be sent along with event
 * @property shouldRecord - Determine whether event should be recorded. true by default
 */
interface Event {
    /**
     * Name under which the event is sent to each provider.
     */
    val name: String
    val params: Map<String, Any>
    val shouldRecord: Boolean
        get() = true

    // Serializes every param to String.
    fun jsonParams(): JsonObject =
        buildJsonObject {
            // A param whose value is null-like or structured ends up as its toString() text, so
            // nested maps or lists arrive as flat strings. Later duplicate keys are not possible
            // since params is a Map.
            params.map {
                put(it.key, it.value.toString())
            }
        }
}
