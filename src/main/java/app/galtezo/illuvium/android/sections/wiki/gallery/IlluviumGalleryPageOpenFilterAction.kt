/*
 * Holds a store and one filter group. Calling it with no arguments sends an OpenFilter action for
 * that group to the store.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class IlluviumGalleryPageOpenFilterAction(
    private val store: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>,
    private val filter: SelectableListIlluvialFilterGroup<*>,
) : () -> Unit {
    override fun invoke() {
        // Each call sends a new action, so repeated calls send duplicates.
        store.send(IlluviumGalleryAction.OpenFilter(filter))
    }
}
