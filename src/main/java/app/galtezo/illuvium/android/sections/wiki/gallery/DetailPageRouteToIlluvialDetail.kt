/*
 * Reads the detail state out of a gallery route and is the inverse of
 * DetailPageIlluvialDetailToRoute, so the two can be paired.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute

public object DetailPageRouteToIlluvialDetail : (IlluviumGalleryRoute) -> IlluviumDetailState? {
    override fun invoke(route: IlluviumGalleryRoute): IlluviumDetailState? {
        // Routes other than IlluvialDetail give null.
        return when (route) {
            is IlluviumGalleryRoute.IlluvialDetail -> {
                route.state
            }
            else -> null
        }
    }

}
