/*
 * Wraps a state in an IlluvialDetail route, the build half of the page route Prism in
 * IlluviumDetailPageBuilder.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

object PageIlluvialDetailRouteBuilder : (IlluviumDetailState) -> IlluviumDetailRoute {
    override fun invoke(s: IlluviumDetailState): IlluviumDetailRoute =
        IlluviumDetailRoute.IlluvialDetail(s)
}
