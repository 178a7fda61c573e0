/*
 * Wraps a detail state in an IlluvialDetail route, the build side of the Prism used in
 * IlluvialIdLookup.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object IlluvialDetailRouteBuilder : (IlluviumDetailState) -> IlluviumDetailRoute {
    override fun invoke(s: IlluviumDetailState): IlluviumDetailRoute =
        IlluviumDetailRoute.IlluvialDetail(s)
}
