package app.galtezo.illuvium.common.illuvium.detail

import app.galtezo.illuvium.common.illuvium.IlluvialDetail
import com.galtezo.mgframework.architecture.Lens

data class IlluviumDetailState(
    val illuvial: IlluvialDetail,
    val resource: Resource = Resource.Idle,
    val showAdvancedDetails: Boolean = false,
    val route: IlluviumDetailRoute? = null
) {

    enum class Resource {
        Idle, Loading, Error, Loaded
    }

    companion object {
        /**
         * Getter returns a new Lens each time. Setting through it replaces only the route and
         * keeps illuvial, resource and the flag; a null route clears navigation.
         */
        val route: Lens<IlluviumDetailState, IlluviumDetailRoute?>
            get() = Lens(
                { it.route },
                { s, route -> s.copy(route = route) }
            )
    }

}
