package app.galtezo.illuvium.common.root

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryState
import app.galtezo.illuvium.common.wiki.WikiRoute
import app.galtezo.illuvium.common.wiki.WikiState
import com.galtezo.mgframework.architecture.Lens
import com.galtezo.mgframework.features.auth.core.AuthState

/**
 * Root state; defaults start on Wiki showing an empty Illuvium gallery with a fresh AuthState.
 */
data class AppState(
  val route: AppRoute = AppRoute.Wiki,
  val wikiState: WikiState = WikiState(WikiRoute.IlluviumGallery(IlluviumGalleryState())),
  val authState: AuthState = AuthState()
) {
  companion object {
    fun newState(): AppState = AppState()

    /**
     * Reads wikiState and writes it back through copy, leaving route and authState unchanged.
     */
    val wiki: Lens<AppState, WikiState>
      get() = Lens(AppState::wikiState) { s, f -> s.copy(wikiState = f) }

    /**
     * Same pattern for authState: copy replaces only that field.
     */
    val auth: Lens<AppState, AuthState>
      get() = Lens(AppState::authState) { s, f -> s.copy(authState = f) }
  }
}
