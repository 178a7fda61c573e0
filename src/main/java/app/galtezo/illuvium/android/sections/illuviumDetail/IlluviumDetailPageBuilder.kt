/*
 * Scopes the parent store down to the nested detail page. Reads go through the state's route and
 * then, when it is an IlluvialDetail, that route's inner state. The action Prism's embed wraps
 * page actions in IlluviumDetail. The scoped store is paired with the nav binding to build the
 * page.
 */
package app.galtezo.illuvium.android.sections.illuviumDetail

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailAction
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.asOptional
import com.galtezo.mgframework.compose.architecture.Binding

// Builds the nested detail page on a store scoped to the illuvial detail route.
internal class IlluviumDetailPageBuilder(
    private val store: Store<IlluviumDetailState, IlluviumDetailAction>,
) : (Binding<Boolean>) -> IlluviumDetailPage {
    /**
     * If the route is null or not an IlluvialDetail, the composed extract yields null.
     */
    override fun invoke(nav: Binding<Boolean>): IlluviumDetailPage = IlluviumDetailPage(
        store.derived(
            (Lens(PageStateRouteGetter, PageRouteStateCopier).asOptional() + Prism(PageIlluvialDetailRouteBuilder, PageIlluvialDetailStateExtractor)).extract,
            Prism(PageIlluviumDetailActionBuilder, PageIlluviumDetailActionExtractor).embed,
        ),
        nav,
    )
}
