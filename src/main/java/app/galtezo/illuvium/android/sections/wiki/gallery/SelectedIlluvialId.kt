/*
 * Finds the id of the illuvial shown by the gallery's detail route, or null when there is none.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.asOptional

internal object SelectedIlluvialId : (IlluviumGalleryState) -> String? {
    override fun invoke(state: IlluviumGalleryState): String? {
        // Chains the state-to-route lens with the route-to-detail prism, so a missing route or a
        // non-detail route makes the result null.
        return Lens(StateToRoute, StateWithRoute)
            .asOptional()
            .plus(Prism(IlluvialDetailToRoute, RouteToIlluvialDetail))
            .extract(state)
            ?.illuvial
            ?.id
    }
}
