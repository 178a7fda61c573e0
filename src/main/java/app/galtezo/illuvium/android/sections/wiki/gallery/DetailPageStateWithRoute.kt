/*
 * Sets the route on a gallery state by copying it, the write half that matches
 * DetailPageStateToRoute's read.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

public object DetailPageStateWithRoute : (IlluviumGalleryState, IlluviumGalleryRoute?) -> IlluviumGalleryState {
    override fun invoke(
        s: IlluviumGalleryState,
        route: IlluviumGalleryRoute?,
    ): IlluviumGalleryState {
        // Passing null clears the route, and every other field of the state keeps its value.
        return s.copy(
            route = route
        )
    }

}
