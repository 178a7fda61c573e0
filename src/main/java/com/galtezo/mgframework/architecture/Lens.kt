/*
 * Pairs a getter and a setter over a whole value and implements Optic with them. Composition
 * reaches a nested value: reading goes through the outer getter, while writing reads the current
 * inner value, updates it with the inner optic and stores it back through the outer setter.
 */
package com.galtezo.mgframework.architecture

data class Lens<Root, Value>(
    val get: (Root) -> Value,
    val set: (Root, Value) -> Root
) : Optic<Root, Value>  {

    override fun extract(from: Root): Value = get(from)

    override fun set(into: Root, value: Value): Root = set.invoke(into, value)

    fun <T> compose(other: Lens<Value, T>): Lens<Root, T> = Lens(
        get = {
            other.get(this.get(it))
        },
        set = { root,value ->
            this.set(root, other.set(this.get(root), value))
        }
    )

    /**
     * A prism first becomes an optional, so the composed value may be absent.
     */
    fun <T> compose(other: Prism<Value, T>): Optional<Root, T> = compose(other.asOptional())

    fun <T> compose(other: Optional<Value, T>): Optional<Root, T> = Optional(
        {
            other.extract(this.get(it))
        },
        { root,value ->
            this.set(root, other.set(this.get(root), value))
        }
    )

    infix operator fun <T> plus(other: Lens<Value, T>) = compose(other)
    infix operator fun <T> plus(other: Prism<Value, T>) = compose(other)
    infix operator fun <T> plus(other: Optional<Value, T>) = compose(other)

}
