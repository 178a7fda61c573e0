/*
 * Wraps a ReentrantLock, so the holding thread may lock again but needs one unlock for each lock;
 * withLock releases it even when the block throws.
 */
package com.galtezo.mgframework.architecture.internal

import java.util.concurrent.locks.ReentrantLock

public class Lock {
    private val mutex = ReentrantLock()

    public fun lock() = mutex.lock()

    public fun unlock() = mutex.unlock()

    public inline fun <T> withLock(block: () -> T): T {
        lock()
        try {
            return block()
        } finally {
            unlock()
        }
    }

    public fun close() {}
}
