package androidx.compose.ui.node

/**
 * A stack of unsigned longs that stores its values without boxing them.
 * It supports get, push, pop and sort.
 */
@OptIn(ExperimentalUnsignedTypes::class)
private class LongStack(initialCapacity: Int) {
    var size = 0
        private set
    /**
     * initialCapacity must be positive, since doubling zero stays zero.
     */
    private var stack = ULongArray(initialCapacity)

    operator fun get(index: Int) = stack[index]

    fun push(value: ULong) {
        if (size >= stack.size) {
            stack = stack.copyOf(stack.size * 2)
        }
        stack[size++] = value
    }

    fun pop() = stack[--size]

    /**
     * Sorts only the first size entries; slots past size keep stale values.
     */
    fun sort() = stack.sort(fromIndex = 0, toIndex = size)

    fun isNotEmpty() = size != 0
}
