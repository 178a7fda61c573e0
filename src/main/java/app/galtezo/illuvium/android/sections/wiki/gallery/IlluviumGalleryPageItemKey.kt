/*
 * Turns an index into the key that the key function gives for the item at that position.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

class IlluviumGalleryPageItemKey(
    private val key: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
