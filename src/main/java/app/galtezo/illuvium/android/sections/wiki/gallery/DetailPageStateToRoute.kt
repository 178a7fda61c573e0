/*
 * Returns the gallery state's current route, which is null when no route is set;
 * DetailPageStateWithRoute is the matching setter.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

public object DetailPageStateToRoute : (IlluviumGalleryState) -> IlluviumGalleryRoute? {
    override fun invoke(state: IlluviumGalleryState): IlluviumGalleryRoute? {
        return state.route
    }

}
