/*
 * Extracts the detail state when the route is an IlluvialDetail route and otherwise returns null;
 * SelectedIlluvialId uses it as the read half of its prism.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute

public object RouteToIlluvialDetail : (IlluviumGalleryRoute) -> IlluviumDetailState? {
    override fun invoke(route: IlluviumGalleryRoute): IlluviumDetailState? {
        return when (route) {
            is IlluviumGalleryRoute.IlluvialDetail -> {
                route.state
            }
            else -> null
        }
    }

}
