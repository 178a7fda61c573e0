/*
 * Extract half of that page Prism: gives the inner state of an IlluvialDetail route and null for
 * any other route.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object PageIlluvialDetailStateExtractor : (IlluviumDetailRoute) -> IlluviumDetailState? {
    override fun invoke(route: IlluviumDetailRoute): IlluviumDetailState? =
        (route as? IlluviumDetailRoute.IlluvialDetail)?.state
}
