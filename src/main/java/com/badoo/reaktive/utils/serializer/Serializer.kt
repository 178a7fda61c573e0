/*
 * Builds a `SerializerImpl` that forwards each value to the given lambda. One factory gives it a
 * FIFO `ArrayQueue`; the other gives it a `PriorityQueue` ordered by the comparator.
 */
package com.badoo.reaktive.utils.serializer

import com.badoo.reaktive.utils.queue.ArrayQueue
import com.badoo.reaktive.utils.queue.PriorityQueue

internal fun <T> serializer(onValue: (T) -> Boolean): Serializer<T> =
    object : SerializerImpl<T>(queue = ArrayQueue()) {
        override fun onValue(value: T): Boolean = onValue.invoke(value)
    }

/**
 * Values are restricted to `Any` here, so none are null.
 */
internal fun <T : Any> serializer(comparator: Comparator<in T>, onValue: (T) -> Boolean): Serializer<T> =
    object : SerializerImpl<T>(queue = PriorityQueue(comparator)) {
        override fun onValue(value: T): Boolean = onValue.invoke(value)
    }
