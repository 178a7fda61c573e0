/*
 * Reads the state's route, possibly null, as the getter half of the route Lens in
 * IlluviumDetailPageBuilder.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object PageStateRouteGetter : (IlluviumDetailState) -> IlluviumDetailRoute? {
    override fun invoke(state: IlluviumDetailState): IlluviumDetailRoute? = state.route
}
