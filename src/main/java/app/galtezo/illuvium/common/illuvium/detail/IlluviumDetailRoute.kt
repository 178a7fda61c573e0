package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.SimpleIlluvial
import com.galtezo.mgframework.architecture.Prism

sealed class IlluviumDetailRoute {

    sealed class Tag {
        data class IlluvialDetail(val simpleIlluvial: SimpleIlluvial) : Tag()
    }

    data class IlluvialDetail(val state: IlluviumDetailState) : IlluviumDetailRoute()

    companion object {

        /**
         * Builds a new Prism on each access. extract returns null for any route that is not
         * IlluvialDetail, so callers must treat null as "no detail state".
         */
        val illuvialDetail: Prism<IlluviumDetailRoute, IlluviumDetailState>
            get() = Prism(
                { IlluvialDetail(it) },
                { route -> if (route is IlluvialDetail) route.state else null }
            )

    }

}
