/*
 * Reads the gallery state's route, which may be null, and pairs with StateWithRoute as the lens in
 * SelectedIlluvialId.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

public object StateToRoute : (IlluviumGalleryState) -> IlluviumGalleryRoute? {
    override fun invoke(state: IlluviumGalleryState): IlluviumGalleryRoute? {
        return state.route
    }

}
