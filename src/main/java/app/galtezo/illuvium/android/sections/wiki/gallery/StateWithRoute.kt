/*
 * Writes a route into a gallery state by copying it, serving as the setter half of the lens in
 * SelectedIlluvialId.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

public object StateWithRoute : (IlluviumGalleryState, IlluviumGalleryRoute?) -> IlluviumGalleryState {
    override fun invoke(
        s: IlluviumGalleryState,
        route: IlluviumGalleryRoute?,
    ): IlluviumGalleryState {
        // A null route clears the state's route.
        return s.copy(
            route = route
        )
    }

}
