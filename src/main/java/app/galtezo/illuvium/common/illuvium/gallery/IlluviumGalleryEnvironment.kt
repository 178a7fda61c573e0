/*
 * Holds the gallery screen's dependencies: two schedulers, an analytics tracker, a suspend loader
 * for the illuvial list and the nested detail-screen environment. Both tracking methods copy their
 * arguments into an analytics event object and pass it to the shared tracker. The production
 * factory wires in the Reaktive io and main schedulers and builds the detail environment with the
 * same tracker, so the gallery and detail screens report to one tracker.
 */
package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.data.IlluviumRepository
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository
import app.galtezo.illuvium.common.illuvium.detail.analytics.IlluviumDetailEvent

import com.badoo.reaktive.scheduler.Scheduler
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker

data class IlluviumGalleryEnvironment(
  val ioScheduler: Scheduler,
  val mainScheduler: Scheduler,
  val analyticsTracker: AnalyticsTracker,
  val fetchIlluvials: suspend () -> Result<List<ListIlluvial>>,
  val illuviumDetailEnvironment: IlluviumDetailEnvironment
) {
  /**
   * Builds a DidTapIlluvial event from the four arguments, passed positionally in this order, and
   * sends it through the tracker.
   */
  fun trackDidTapIlluvial(
    illuvialId: String,
    illuvialName: String,
    from: IlluviumDetailEvent.DidTapIlluvial.From,
    itsFiltered: Boolean
  ) {
    analyticsTracker.trackEvent(
      IlluviumDetailEvent.DidTapIlluvial(
        illuvialId,
        illuvialName,
        from,
        itsFiltered
      )
    )
  }

  /**
   * Every Boolean is passed by name to the field of the same name, so one call reports all six
   * filter flags together in a single event.
   */
  fun trackDidFilterIlluvials(
    illuvialName: String,
    clazz: Boolean,
    affinity: Boolean,
    tier: Boolean,
    size: Boolean,
    masteryPoints: Boolean
  ) {
    analyticsTracker.trackEvent(
      IlluviumGalleryEvent.DidFilterIlluvials(
        illuvialName = illuvialName,
        clazz = clazz,
        affinity = affinity,
        tier = tier,
        size = size,
        masteryPoints = masteryPoints
      )
    )
  }

  companion object {
    /**
     * The fetchIlluvials lambda calls the repository on every invocation and wraps the returned
     * list in Result.success.
     */
    fun production(
      illuviumRepository: IlluviumRepository,
      illuviumDetailRepository: IlluviumDetailRepository,
      analyticsTracker: AnalyticsTracker
    ) = IlluviumGalleryEnvironment(
      ioScheduler = ioScheduler,
      mainScheduler = mainScheduler,
      analyticsTracker = analyticsTracker,
      fetchIlluvials = { Result.success(illuviumRepository.getIlluvials()) },
      illuviumDetailEnvironment = IlluviumDetailEnvironment.production(
        illuviumDetailRepository,
        analyticsTracker
      )
    )
  }
}
