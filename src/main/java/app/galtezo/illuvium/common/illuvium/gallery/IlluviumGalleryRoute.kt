package app.galtezo.illuvium.common.illuvium.gallery

import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailState

import com.galtezo.mgframework.architecture.Prism

sealed class IlluviumGalleryRoute {
    data class IlluvialDetail(val state: IlluviumDetailState): IlluviumGalleryRoute()

    /**
     * `Tag.IlluvialDetail` holds only an id, unlike the route of the same name, which holds the
     * whole detail state.
     */
    sealed class Tag {
        data class IlluvialDetail(val illuvialId: String): Tag()
    }

    companion object {
        /**
         * A new Prism is built on every access. `extract` yields null for any route other than
         * `IlluvialDetail`.
         */
        val illuvialDetail get() = Prism<IlluviumGalleryRoute, IlluviumDetailState>(
            extract = { (it as? IlluvialDetail)?.state },
            embed = { IlluvialDetail(it) }
        )
    }
}
