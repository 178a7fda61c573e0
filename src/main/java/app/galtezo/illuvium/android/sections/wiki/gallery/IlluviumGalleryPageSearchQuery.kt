/*
 * Reads the current search query out of the gallery state's filters, as a reusable function
 * object.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

object IlluviumGalleryPageSearchQuery : (IlluviumGalleryState) -> String {
    override fun invoke(state: IlluviumGalleryState): String = state.filters.query
}
