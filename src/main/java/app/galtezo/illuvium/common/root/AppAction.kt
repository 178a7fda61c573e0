/*
 * Defines the app's top-level actions: navigation, plus wrappers around wiki and auth actions.
 * Each prism wraps a child action into its case and extracts it back, returning null for any other
 * case.
 */
package app.galtezo.illuvium.common.root

import app.galtezo.illuvium.common.wiki.WikiAction
import com.galtezo.mgframework.architecture.Prism
import com.galtezo.mgframework.features.auth.core.AuthAction

sealed interface AppAction {
  data class SetNavigation(val route: AppRoute) : AppAction
  data class Wiki(val action: WikiAction) : AppAction
  data class Auth(val action: AuthAction) : AppAction

  companion object {
    val wiki: Prism<AppAction, WikiAction>
      get() = Prism(::Wiki) { appAction -> (appAction as? Wiki)?.action }

    val auth: Prism<AppAction, AuthAction>
      get() = Prism(::Auth) { appAction -> (appAction as? Auth)?.action }
  }
}
