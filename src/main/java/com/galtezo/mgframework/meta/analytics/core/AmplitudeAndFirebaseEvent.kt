/*
 * Combines the AmplitudeEvent and FirebaseEvent marker interfaces into one event type.
 */
package com.galtezo.mgframework.meta.analytics.core

interface AmplitudeAndFirebaseEvent : AmplitudeEvent, FirebaseEvent
