/*
 * Maps an illuvial to its id, returned as an untyped key value.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.ListIlluvial

internal object ListIlluvialIdKey : (ListIlluvial) -> Any {
    override fun invoke(illuvial: ListIlluvial): Any = illuvial.id
}
