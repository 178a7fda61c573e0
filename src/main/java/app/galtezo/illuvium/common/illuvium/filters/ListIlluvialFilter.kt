/*
 * Contract for one step that narrows a list of illuvials.
 */
package app.galtezo.illuvium.common.illuvium.filters

import app.galtezo.illuvium.common.illuvium.ListIlluvial

interface ListIlluvialFilter {
    fun filterIlluvials(illuvials: List<ListIlluvial>): List<ListIlluvial>
}
