package com.galtezo.mgframework.architecture

/**
 * extract may return null where the value is absent, and set returns the updated root.
 */
interface Optic<Root, Value> {
    fun extract(from: Root): Value?
    fun set(into: Root, value: Value): Root
}
