/*
 * Marker subtype of Event with no members of its own.
 */
package com.galtezo.mgframework.meta.analytics.core

interface FirebaseEvent : Event
