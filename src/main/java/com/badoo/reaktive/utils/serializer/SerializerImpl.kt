package com.badoo.reaktive.utils.serializer

import com.badoo.reaktive.utils.queue.Queue

/**
 * Takes values from any thread and hands them on one at a time.
 */
internal interface Serializer<in T> {
    fun accept(value: T)
    fun clear()
}

/**
 * The thread that finds the queue idle drains it, including values accepted meanwhile (also from
 * inside onValue); onValue returning false drops what is still queued.
 */
internal abstract class SerializerImpl<T>(private val queue: Queue<T>) : Serializer<T> {
    private var isDraining = false

    /**
     * Return false to stop. The queue is cleared, and the next accept starts a fresh drain.
     */
    protected abstract fun onValue(value: T): Boolean

    override fun accept(value: T) {
        synchronized(this) {
            queue.offer(value)
            if (isDraining) return
            isDraining = true
        }
        // onValue runs outside the lock, so other threads can keep offering values while one is
        // handled.
        while (true) {
            val next = synchronized(this) {
                if (queue.isEmpty) {
                    isDraining = false
                    return
                }
                queue.poll()
            }
            if (!onValue(next)) {
                synchronized(this) {
                    queue.clear()
                    isDraining = false
                }
                return
            }
        }
    }

    override fun clear() {
        synchronized(this) { queue.clear() }
    }
}
