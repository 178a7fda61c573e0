/*
 * Builds a ChangeSearchInput gallery action from a search query string, as a reusable function
 * object.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction

object IlluviumGalleryPageChangeSearch : (String) -> IlluviumGalleryAction {
    override fun invoke(query: String): IlluviumGalleryAction =
        IlluviumGalleryAction.ChangeSearchInput(query)
}
