/*
 * Marker subtype of Event, adding nothing beyond Event's own members.
 */
package com.galtezo.mgframework.meta.analytics.core

interface AmplitudeEvent : Event
