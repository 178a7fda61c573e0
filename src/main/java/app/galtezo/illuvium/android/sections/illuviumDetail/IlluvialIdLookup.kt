package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.asOptional

// Id of the illuvial shown by the current route, if that route is an illuvial detail.
internal object IlluvialIdLookup : (IlluviumDetailState) -> String? {
    /**
     * Returns null when the route is null or is not IlluvialDetail; the optional lens over route
     * feeds the prism.
     */
    override fun invoke(state: IlluviumDetailState): String? =
        (Lens(StateRouteGetter, RouteStateCopier).asOptional() + Prism(IlluvialDetailRouteBuilder, IlluvialDetailStateExtractor)).extract(
            state
        )?.illuvial?.id
}
