/*
 * Reverse of IlluvialDetailRouteBuilder: yields the nested state of an IlluvialDetail route and
 * null for any other route.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object IlluvialDetailStateExtractor : (IlluviumDetailRoute) -> IlluviumDetailState? {
    override fun invoke(route: IlluviumDetailRoute): IlluviumDetailState? =
        (route as? IlluviumDetailRoute.IlluvialDetail)?.state
}
