/*
 * Adapts `java.util.PriorityQueue` to the `Queue` interface, so elements come out in comparator
 * order rather than insertion order.
 */
package com.badoo.reaktive.utils.queue

internal class PriorityQueue<T>(comparator: Comparator<in T>) : Queue<T> {

    private val delegate = java.util.PriorityQueue(INITIAL_CAPACITY, comparator)

    override val peek: T
        get() = delegate.peek()

    override val size: Int
        get() = delegate.size

    override val isEmpty: Boolean
        get() = delegate.isEmpty()

    override fun offer(item: T) {
        delegate.offer(item)
    }

    /**
     * On an empty queue the delegate's `poll` returns null.
     */
    override fun poll(): T = delegate.poll()

    override fun clear() {
        delegate.clear()
    }

    /**
     * The delegate's iterator visits elements in no guaranteed order.
     */
    override fun iterator(): Iterator<T> = delegate.iterator()

    private companion object {
        private const val INITIAL_CAPACITY = 11 // Same as the default of java.util.PriorityQueue
    }
}
