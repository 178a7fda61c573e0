/*
 * Outcome of sending an email: sent, with the analytics trigger that caused it, failed, or
 * expired.
 */
package com.galtezo.mgframework.features.auth.core

import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents

sealed interface EmailSentStatus {
    data class Sent(val from: AuthEvents.Trigger) : EmailSentStatus
    object Fail : EmailSentStatus
    object Expired: EmailSentStatus
}
