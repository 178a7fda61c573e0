/*
 * Resolves an index to its item in items, then applies contentType to that item.
 */
package app.galtezo.illuvium.android.sections.wiki.gallery

class IlluviumGalleryPageItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
