/*
 * Wraps a nested page action in IlluviumDetail, the embed side of the page builder's action Prism.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction

object PageIlluviumDetailActionBuilder : (IlluviumDetailAction) -> IlluviumDetailAction {
    override fun invoke(action: IlluviumDetailAction): IlluviumDetailAction =
        IlluviumDetailAction.IlluviumDetail(action)
}
