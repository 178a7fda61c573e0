/*
 * Holds composable lambdas for the gallery page: one that renders Page for a given store, a grid
 * item for an empty result, and four previews. Each preview builds its own Store with
 * Reducer.empty(), a Unit environment and one fixed Resource state: success with two illuvials,
 * loading, success with an empty list, or error. The state shown in each preview comes only from
 * initialState.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import app.galtezo.illuvium.android.modules.compose.GenericErrorView
import app.galtezo.illuvium.android.modules.compose.getStringResource
import app.galtezo.illuvium.common.illuvium.FakeListIlluvialObjectMother
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.resources.MR

import com.galtezo.mgframework.architecture.Reducer
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.architecture.utils.Resource

object IlluviumGalleryPageLambdas {

    /**
     * Passes the supplied store straight to Page, so callers can hand the page around as a value.
     */
    internal val page: @Composable (Store<IlluviumGalleryState, IlluviumGalleryAction>) -> Unit = {
        Page(store = it)
    }

    /**
     * Declared as an extension on LazyGridItemScope so it can only be placed as an item inside a
     * lazy grid; it fills a GenericErrorView with the gallery empty-error title and subtitle
     * strings.
     */
    internal val emptyErrorItem: @Composable LazyGridItemScope.() -> Unit = {
        GenericErrorView(
            title = getStringResource(MR.strings.Gallery_EmptyError_Title),
            description = getStringResource(MR.strings.Gallery_EmptyError_Subtitle)
        )
    }

    /**
     * Success holds two sample entries, rake and kukka, so the preview shows a filled grid.
     */
    internal val successPreview: @Composable () -> Unit = {
        Page(
            store = Store(
                initialState = IlluviumGalleryState(
                    illuvials = Resource.Success(
                        listOf(
                            FakeListIlluvialObjectMother.rake,
                            FakeListIlluvialObjectMother.kukka
                        )
                    )
                ),
                reducer = Reducer.empty(),
                environment = Unit
            )
        )
    }

    /**
     * Resource.Loading carries no data, so this preview shows only the loading branch of Page.
     */
    internal val loadingPreview: @Composable () -> Unit = {
        Page(
            store = Store(
                initialState = IlluviumGalleryState(
                    illuvials = Resource.Loading
                ),
                reducer = Reducer.empty(),
                environment = Unit
            )
        )
    }

    /**
     * Success with an empty list is a separate case from Error: loading worked but returned
     * nothing. This previews how Page renders an empty gallery.
     */
    internal val emptyPreview: @Composable () -> Unit = {
        Page(
            store = Store(
                initialState = IlluviumGalleryState(
                    illuvials = Resource.Success(
                        listOf()
                    )
                ),
                reducer = Reducer.empty(),
                environment = Unit
            )
        )
    }

    /**
     * Error wraps a bare Throwable with no message, so the preview cannot rely on any error text.
     */
    internal val errorPreview: @Composable () -> Unit = {
        Page(
            store = Store(
                initialState = IlluviumGalleryState(
                    illuvials = Resource.Error(Throwable())
                ),
                reducer = Reducer.empty(),
                environment = Unit
            )
        )
    }
}
