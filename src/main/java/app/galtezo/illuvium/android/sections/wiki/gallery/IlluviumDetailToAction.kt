/*
 * Lifts a detail action into a gallery action by wrapping it in IlluviumDetail;
 * ActionToIlluviumDetail undoes this wrapping.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction

public object IlluviumDetailToAction : (IlluviumDetailAction) -> IlluviumGalleryAction {
    override fun invoke(action: IlluviumDetailAction): IlluviumGalleryAction {
        return IlluviumGalleryAction.IlluviumDetail(action)
    }

}
