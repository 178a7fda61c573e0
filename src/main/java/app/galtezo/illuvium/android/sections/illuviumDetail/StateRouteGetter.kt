/*
 * Reads the state's nullable route, as the getter of the Lens that IlluvialIdLookup composes with
 * the detail Prism.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object StateRouteGetter : (IlluviumDetailState) -> IlluviumDetailRoute? {
    override fun invoke(state: IlluviumDetailState): IlluviumDetailRoute? = state.route
}
