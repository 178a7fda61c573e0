/*
 * Unpacks four 16-bit index fields from one 64-bit value, oldStart highest and newEnd lowest, and
 * derives each side's size as end minus start.
 */
package androidx.compose.ui.node

@JvmInline
@OptIn(ExperimentalUnsignedTypes::class)
internal value class Range(val packedValue: ULong) {

    /**
     * Ends are exclusive, so oldStart 2 and oldEnd 5 give an oldSize of 3.
     */
    val oldSize: Int
        get() = oldEnd - oldStart

    val newSize: Int
        get() = newEnd - newStart

    /**
     * Inclusive
     */
    val oldStart: Int
        get() = (packedValue shr 48).and(0x7FFFu).toInt()

    /**
     * Exclusive
     */
    val oldEnd: Int
        get() = (packedValue shr 32).and(0xFFFFu).toInt()

    /**
     * Inclusive
     */
    val newStart: Int
        get() = (packedValue shr 16).and(0xFFFFu).toInt()

    /**
     * Exclusive
     */
    val newEnd: Int
        get() = packedValue.and(0xFFFFu).toInt()

    override fun toString() =
        "Range($oldStart,$oldEnd,$newStart,$newEnd,$oldSize,$newSize)"
}
