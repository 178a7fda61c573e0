/*
 * Turns an optional string into a SetNavigation action: a non-null string becomes an
 * IlluvialDetail route tag, and null gives a null tag.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryRoute

internal object TagToNavigation : (String?) -> IlluviumGalleryAction {
    override fun invoke(s: String?): IlluviumGalleryAction {
        return IlluviumGalleryAction.SetNavigation(
            tag = s?.let { IlluviumGalleryRoute.Tag.IlluvialDetail(it) }
        )
    }

}
