package app.galtezo.illuvium.common.wiki

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState

import com.galtezo.mgframework.architecture.Prism

sealed class WikiRoute {
    data class IlluviumGallery(val state: IlluviumGalleryState) : WikiRoute()

    companion object {
        /**
         * extract yields null when the route is absent or another case, so a pulled-back gallery
         * reducer does nothing until the gallery is shown; embed wraps gallery state back into a
         * route.
         */
        val illuviumGallery
            get() = Prism<WikiRoute, IlluviumGalleryState>(
                extract = { route ->
                    when (route) {
                        is IlluviumGallery -> route.state
                        else -> null
                    }
                },
                embed = { state -> IlluviumGallery(state) }
            )
    }
}
