/*
 * Lists the actions that the gallery can receive: a fetch request and its success or error
 * outcome, search and filter changes, navigation, and actions that wrap detail actions. The
 * companion's prism moves detail actions into the gallery action type and back out again.
 */
package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.ListIlluvial
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.filters.SelectableListIlluvialFilterGroup

import com.galtezo.mgframework.architecture.Prism

sealed interface IlluviumGalleryAction {
    // Fetching
    object FetchIlluvials : IlluviumGalleryAction

    data class IlluvialsSuccess(val illuvials: List<ListIlluvial>) : IlluviumGalleryAction
    data class IlluvialsError(val error: Throwable) : IlluviumGalleryAction

    // Filtering
    data class ChangeSearchInput(val input: String) : IlluviumGalleryAction

    /**
     * The star projection lets a single action type carry a filter group with any value type.
     */
    data class UpdateFilter(val filter: SelectableListIlluvialFilterGroup<*>) :
        IlluviumGalleryAction

    data class ClearFilterGroup(val filterGroup: SelectableListIlluvialFilterGroup<*>) :
        IlluviumGalleryAction

    object ClearAllFilters : IlluviumGalleryAction
    data class OpenFilter(val filterGroup: SelectableListIlluvialFilterGroup<*>) :
        IlluviumGalleryAction

    object CloseFilter : IlluviumGalleryAction

    // Navigation
    data class SetNavigation(val tag: IlluviumGalleryRoute.Tag?) : IlluviumGalleryAction

    // Illuvium Detail
    data class IlluviumDetail(val action: IlluviumDetailAction) : IlluviumGalleryAction
    companion object {
        /**
         * Being a getter, this builds a new Prism on each access; extract returns null for every
         * action other than IlluviumDetail.
         */
        val illuviumDetail
            get() = Prism<
                    IlluviumGalleryAction,
                    IlluviumDetailAction,
                    >(
                embed = { IlluviumDetail(it) },
                extract = { (it as? IlluviumDetail)?.action }
            )
    }

}
