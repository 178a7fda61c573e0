/*
 * Each helper returns a new list and leaves the receiver unchanged.
 */
package com.galtezo.mgframework.architecture.utils

public fun <T, A> List<T>.replaceItem(with: T, by: (T) -> A): List<T> {
    val keyToReplace = by(with)
    // Replaces every item whose key equals the new item's key, not only the first; with no match
    // nothing changes.
    return map { t -> if (by(t) == keyToReplace) with else t }
}

public fun <T, A> List<T>.updateItem(
    by: A,
    extract: (T) -> A,
    update: (T) -> T,
): List<T> {
    return map { t -> if (extract(t) == by) update(t) else t }
}

public fun <T> List<T>.updateItemIndexed(
    index: Int,
    update: (T) -> T,
): List<T> {
    return mapIndexed { i, t -> if (i == index) update(t) else t }
}

public fun <T, A> List<T>.removeItem(
    by: A,
    extract: (T) -> A,
): List<T> {
    return filter { t -> extract(t) != by }
}

public fun <T> List<T>.removeItemIf(
    f: (T) -> Boolean,
): List<T> {
    return filter { t -> !f(t) }
}

public fun <T> List<T>.fillUntilSize(
    size: Int,
    with: (Int) -> T
): List<T> {
    return if (this.size < size) {
        // Size 2 padded to 5 appends with(0), with(1), with(2): the lambda gets the offset among
        // added items, not the final index.
        this + (0 until (size - this.size)).map { with(it) }
    } else {
        this
    }
}
