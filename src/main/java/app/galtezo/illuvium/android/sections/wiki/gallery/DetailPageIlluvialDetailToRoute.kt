package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute

/**
 * Builds the detail route around a detail state, matching DetailPageRouteToIlluvialDetail for round
 * trips.
 */
public object DetailPageIlluvialDetailToRoute : (IlluviumDetailState) -> IlluviumGalleryRoute {
    override fun invoke(state: IlluviumDetailState): IlluviumGalleryRoute {
        // This always yields IlluvialDetail. Passing the result to DetailPageRouteToIlluvialDetail
        // returns the same state.
        return IlluviumGalleryRoute.IlluvialDetail(state)
    }

}
