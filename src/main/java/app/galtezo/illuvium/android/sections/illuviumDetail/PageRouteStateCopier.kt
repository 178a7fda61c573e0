/*
 * Returns a copy of the state with its route replaced, null included, as the setter half of the
 * page's route Lens.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object PageRouteStateCopier : (IlluviumDetailState, IlluviumDetailRoute?) -> IlluviumDetailState {
    override fun invoke(
        s: IlluviumDetailState,
        route: IlluviumDetailRoute?,
    ) = s.copy(route = route)
}
