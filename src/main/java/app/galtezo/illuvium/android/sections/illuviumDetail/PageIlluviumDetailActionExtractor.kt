/*
 * Unwraps an IlluviumDetail action to the nested action it carries; any other action gives null.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction

object PageIlluviumDetailActionExtractor : (IlluviumDetailAction) -> IlluviumDetailAction? {
    override fun invoke(action: IlluviumDetailAction): IlluviumDetailAction? =
        (action as? IlluviumDetailAction.IlluviumDetail)?.action
}
