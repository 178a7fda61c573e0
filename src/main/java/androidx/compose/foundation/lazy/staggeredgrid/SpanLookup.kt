package androidx.compose.foundation.lazy.staggeredgrid

/**
 * Memory-efficient data structure for keeping track of item spans
 */
internal class SpanLookup {
    /**
     * Values are stored shifted up by one, so a zeroed slot, after reset or growth, reads back as
     * SpanUnset.
     */
    private var spans = IntArray(16)

    fun setSpan(item: Int, span: Int) {
        ensureCapacity(item + 1)
        spans[item] = span + 1
    }

    fun getSpan(item: Int): Int {
        return spans[item] - 1
    }

    // Capacity is the size of the backing array
    fun capacity(): Int {
        return spans.size
    }

    private fun ensureCapacity(capacity: Int) {
        if (spans.size < capacity) {
            // Grows to at least double the size, so repeated growth stays amortized.
            spans = spans.copyInto(IntArray(maxOf(capacity, spans.size * 2)))
        }
    }

    fun reset() {
        spans.fill(0)
    }

    companion object {
        const val SpanUnset = -1
    }
}
