/*
 * Unwraps the detail action carried by a gallery action, the reverse of the wrapping done by
 * IlluviumDetailToAction.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction

public object ActionToIlluviumDetail : (IlluviumGalleryAction) -> IlluviumDetailAction? {
    override fun invoke(action: IlluviumGalleryAction): IlluviumDetailAction? {
        // Any gallery action other than IlluviumDetail yields null, meaning it has no detail
        // counterpart.
        return when (action) {
            is IlluviumGalleryAction.IlluviumDetail -> {
                action.action
            }
            else -> null
        }
    }

}
