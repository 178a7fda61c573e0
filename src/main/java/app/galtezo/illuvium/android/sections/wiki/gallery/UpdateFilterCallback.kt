/*
 * Saves an edited filter group from the dialog by sending UpdateFilter with it and then
 * CloseFilter, so one save both applies the selection and dismisses the dialog.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class UpdateFilterCallback(private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): (SelectableListIlluvialFilterGroup<*>) -> Unit {
    override fun invoke(filterGroup: SelectableListIlluvialFilterGroup<*>) {
        viewStore.send(IlluviumGalleryAction.UpdateFilter(filterGroup))
        // Sent after UpdateFilter, so the store receives the new group before the dialog is
        // closed.
        viewStore.send(IlluviumGalleryAction.CloseFilter)
    }
}
