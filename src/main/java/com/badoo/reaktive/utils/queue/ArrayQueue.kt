/*
 * A growable ring buffer backing a FIFO queue. `head` marks the oldest slot and `tail` the next
 * free slot. Because `head == tail` means both empty and full, `isFull` tells the two apart.
 * `offer` first doubles the array when it is full, then writes at `tail`. `poll` reads at `head`,
 * clears that slot and advances `head`; both indices wrap to 0 past the last index.
 */
package com.badoo.reaktive.utils.queue

@Suppress("UNCHECKED_CAST")
internal class ArrayQueue<T> : Queue<T> {

    private var queue = createArray<T>(INITIAL_CAPACITY)
    private var head = 0
    private var tail = 0
    /**
     * Set only when an `offer` makes `tail` catch up with `head`, and cleared by `poll`, `clear`
     * and growth.
     */
    private var isFull = false

    override val peek: T
        get() = queue[head] as T

    override val isEmpty: Boolean
        get() = (head == tail) && !isFull

    override val size: Int
        get() =
            if (isFull) {
                queue.size
            } else {
                if (tail >= head) {
                    tail - head
                } else {
                    // Wrapped case: with capacity 8, head 6 and tail 2, the size is 8 + 2 - 6 = 4.
                    queue.size + tail - head
                }
            }

    override fun offer(item: T) {
        // Growing first guarantees that the slot at `tail` is free before it is overwritten.
        ensureCapacity()
        queue[tail] = item

        tail++
        if (tail > queue.lastIndex) {
            tail = 0
        }

        if (tail == head) {
            isFull = true
        }
    }

    override fun poll(): T {
        val result = peek
        // Clearing the slot drops the queue's reference to the removed item.
        queue[head] = null

        // `head` only advances when an element was actually present.
        if ((head != tail) || isFull) {
            head++
            isFull = false

            if (head > queue.lastIndex) {
                head = 0
            }
        }

        return result
    }

    override fun clear() {
        repeat(queue.size) { i ->
            queue[i] = null
        }

        head = 0
        tail = 0
        isFull = false
    }

    override fun iterator(): Iterator<T> =
        object : Iterator<T> {
            // Walks `size` slots from `head`, wrapping at the last index, using the array state
            // read when the iterator was made.
            private val lastIndex = queue.lastIndex
            private var index = head
            private var counter = size

            override fun hasNext(): Boolean = counter > 0

            override fun next(): T {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }

                val result = queue[index]
                counter--
                index++
                if (index > lastIndex) {
                    index = 0
                }

                return result as T
            }
        }

    private fun ensureCapacity() {
        if (!isFull) {
            return
        }

        isFull = false

        // Unrolls the ring into a doubled array. With capacity 8 and head 5, slots 5..7 land at
        // 0..2 and slots 0..4 at 3..7, so head becomes 0 and tail becomes 8.
        val newQueue = createArray<T>(queue.size shl 1)
        queue.copyInto(newQueue, 0, head, queue.size)
        queue.copyInto(newQueue, queue.size - head, 0, head)

        tail = queue.size
        head = 0
        queue = newQueue
    }

    companion object {
        const val INITIAL_CAPACITY = 8

        @Suppress("UNCHECKED_CAST")
        private fun <T> createArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
    }
}
