/*
 * Turns a clear request from the filter dialog into a ClearFilterGroup action on the gallery view
 * store, so the dialog needs no store reference of its own.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import com.galtezo.mgframework.compose.architecture.ViewStore

class ClearFilterGroupCallback(private val viewStore: ViewStore<IlluviumGalleryState, IlluviumGalleryAction>): (SelectableListIlluvialFilterGroup<*>) -> Unit {
    override fun invoke(filterGroup: SelectableListIlluvialFilterGroup<*>) {
        // The group is passed on just as received, with its type argument left unknown.
        viewStore.send(IlluviumGalleryAction.ClearFilterGroup(filterGroup))

    }
}
