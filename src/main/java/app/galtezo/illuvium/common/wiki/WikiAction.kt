package app.galtezo.illuvium.common.wiki

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryAction

import com.galtezo.mgframework.architecture.Prism

sealed interface WikiAction {
    data class SetNavigation(val route: WikiRoute?): WikiAction

    data class IlluviumGallery(val action: IlluviumGalleryAction): WikiAction

    companion object {
        /**
         * Lets a gallery reducer be pulled back into WikiAction: extract yields null for any other
         * case, so those actions skip it.
         */
        val illuviumGallery
            get() = Prism<WikiAction, IlluviumGalleryAction>(
                extract = { action ->
                    when (action) {
                        is IlluviumGallery -> action.action
                        else -> null
                    }
                },
                embed = { action -> IlluviumGallery(action) }
            )
    }
}
