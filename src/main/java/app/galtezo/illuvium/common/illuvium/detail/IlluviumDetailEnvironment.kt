/*
 * Bundles the schedulers, analytics tracker and detail-fetch function that the illuvial detail
 * feature depends on, so they can be replaced as one value. Each tracking method builds one
 * IlluviumDetailEvent from its arguments and sends it to analyticsTracker. The production factory
 * supplies the Reaktive default io and main schedulers and a fetch function backed by an
 * IlluviumDetailRepository.
 */
package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent

import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker

data class IlluviumDetailEnvironment(
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val analyticsTracker: AnalyticsTracker,
    val fetchIlluvialDetails: suspend (String) -> Result<IlluvialDetail>
) {

    fun trackDidTapAdditionalDetails(illuvialId: String, illuvialName: String) {
        this.analyticsTracker.trackEvent(
            IlluviumDetailEvent.DidTapAdditionalDetails(
                illuvialId = illuvialId,
                illuvialName = illuvialName
            )
        )
    }

    fun trackDidTapOmegaAbility(illuvialId: String, illuvialName: String) {
        this.analyticsTracker.trackEvent(
            IlluviumDetailEvent.DidTapOmegaAbility(
                illuvialId = illuvialId,
                illuvialName = illuvialName
            )
        )
    }

    /**
     * Unlike the other two tracking methods, this one also records where the tap came from and
     * whether the list was filtered, passing both through unchanged.
     */
    fun trackDidTapIlluvial(
        illuvialId: String,
        illuvialName: String,
        from: IlluviumDetailEvent.DidTapIlluvial.From,
        itsFiltered: Boolean
    ) {
        this.analyticsTracker.trackEvent(
            IlluviumDetailEvent.DidTapIlluvial(
                illuvialId = illuvialId,
                illuvialName = illuvialName,
                from = from,
                itsFiltered = itsFiltered
            )
        )
    }

    companion object {
        fun production(
            illuviumDetailRepository: IlluviumDetailRepository,
            analyticsTracker: AnalyticsTracker
        ): IlluviumDetailEnvironment {
            // The fetch lambda wraps the repository's detail in Result.success, so an exception
            // thrown by the repository reaches the caller as a throw rather than as
            // Result.failure.
            return IlluviumDetailEnvironment(
                ioScheduler = ioScheduler,
                mainScheduler = mainScheduler,
                analyticsTracker = analyticsTracker,
                fetchIlluvialDetails = { illuvialId: String ->
                    Result.success(
                        illuviumDetailRepository.getIlluviumDetail(
                            illuvialId,
                        )
                    )
                }
            )
        }
    }
}
