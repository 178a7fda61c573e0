/*
 * Turns a nullable id into a SetNavigation action whose tag shows the held illuvial, or is null
 * when id is null.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.SimpleIlluvial
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRoute

internal class IlluvialDetailNavigation(
    private val illuvial: SimpleIlluvial,
) : (String?) -> IlluviumDetailAction {
    /**
     * The id's value itself is unused; only whether it is null counts.
     */
    override fun invoke(id: String?): IlluviumDetailAction =
        IlluviumDetailAction.SetNavigation(id?.let { IlluviumDetailRoute.Tag.IlluvialDetail(illuvial) })
}
