package androidx.compose.ui.node

// Packs endX, endY and size into the upper three 16-bit fields of the value.
@JvmInline
@OptIn(ExperimentalUnsignedTypes::class)
internal value class Diagonal(val packedValue: ULong) {

    /**
     * Start is end minus size: endX 5, size 2 gives 3.
     */
    val x: Int
        get() = endX - size

    val y: Int
        get() = endY - size

    /**
     * Masked to 15 bits, unlike the other fields, so the top bit is ignored.
     */
    val endX: Int
        get() = (packedValue shr 48).and(0x7FFFu).toInt()

    val endY: Int
        get() = (packedValue shr 32).and(0xFFFFu).toInt()

    val size: Int
        get() = (packedValue shr 16).and(0xFFFFu).toInt()

    override fun toString() = "Diagonal($endX,$endY,$size)"
}
