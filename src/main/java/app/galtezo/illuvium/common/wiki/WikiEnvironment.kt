/*
 * Carries the gallery environment that the wiki reducer passes down.
 */
package app.galtezo.illuvium.common.wiki

import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment

data class WikiEnvironment(
    val illuviumGalleryEnvironment: IlluviumGalleryEnvironment,
)
