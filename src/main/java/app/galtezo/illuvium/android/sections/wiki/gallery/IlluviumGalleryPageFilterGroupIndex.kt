/*
 * Returns a filter group's index typed as Any, as a reusable function object.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup

object IlluviumGalleryPageFilterGroupIndex : (SelectableListIlluvialFilterGroup<*>) -> Any {
    override fun invoke(filter: SelectableListIlluvialFilterGroup<*>): Any = filter.index
}
