/*
 * Wraps a detail state in an IlluvialDetail route; SelectedIlluvialId pairs this with
 * RouteToIlluvialDetail as a prism.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute

public object IlluvialDetailToRoute : (IlluviumDetailState) -> IlluviumGalleryRoute {
    override fun invoke(state: IlluviumDetailState): IlluviumGalleryRoute {
        return IlluviumGalleryRoute.IlluvialDetail(state)
    }

}
