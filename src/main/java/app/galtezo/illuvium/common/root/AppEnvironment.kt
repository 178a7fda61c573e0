/*
 * Bundles the wiki and auth environments that the root reducer passes to each child reducer.
 */
package app.galtezo.illuvium.common.root

import app.galtezo.illuvium.common.wiki.WikiEnvironment
import com.galtezo.mgframework.features.auth.core.AuthEnvironment

data class AppEnvironment(
  val wikiEnvironment: WikiEnvironment,
  val authEnvironment: AuthEnvironment
)
