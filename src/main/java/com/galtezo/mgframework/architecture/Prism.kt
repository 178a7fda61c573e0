/*
 * Models one case of Root: extract yields the Value when the root matches and null otherwise,
 * while embed builds a root from a Value. set ignores the existing root and just embeds the new
 * value. Two prisms compose into another Prism, but mixing with a lens or optional converts
 * through asOptional and yields an Optional.
 */
package com.galtezo.mgframework.architecture

data class Prism<Root, Value>(
    val embed: (Value) -> Root,
    val extract: (Root) -> Value?
): Optic<Root, Value> {
    override fun extract(from: Root) = extract.invoke(from)

    override fun set(into: Root, value: Value): Root = embed(value)

    infix fun <T> compose(other: Prism<Value, T>): Prism<Root, T> {
        return Prism(
            embed = {
                embed(other.embed(it))
            },
            extract = {
                extract(it)?.let(other.extract)
            }
        )
    }

    infix fun <T> compose(other: Lens<Value, T>): Optional<Root, T> {
        return this.asOptional().compose(other)
    }

    infix fun <T> compose(other: Optional<Value, T>): Optional<Root, T> {
        return this.asOptional().compose(other)
    }

    operator fun <T> plus(other: Prism<Value, T>): Prism<Root, T> {
        return compose(other)
    }

    operator fun <T> plus(other: Lens<Value, T>): Optional<Root, T> {
        return compose(other)
    }

    operator fun <T> plus(other: Optional<Value, T>): Optional<Root, T> {
        return compose(other)
    }
}
