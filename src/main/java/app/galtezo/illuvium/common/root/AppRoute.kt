/*
 * Lists the top-level routes; the wiki is the only one.
 */
package app.galtezo.illuvium.common.root

enum class AppRoute {
  Wiki,
}
