/*
 * Ignores its argument and always returns null, whatever the input.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

object IlluviumGalleryPageItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(any: Any?): Nothing? = null
}
