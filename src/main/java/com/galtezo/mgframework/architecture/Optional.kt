/*
 * Models a focus into Root that may be missing: extract returns null when there is nothing to
 * focus on, and set writes a Value back into a root. Composing chains extract through the inner
 * optic. It updates by setting the inner value on the extracted base first and then setting that
 * base back into the root, so a missing intermediate leaves the whole root unchanged. The plus
 * operators only forward to the matching compose.
 */
package com.galtezo.mgframework.architecture

data class Optional<Root, Value>(
    val extract: (Root) -> Value?,
    val set: (Root, Value) -> Root,
): Optic<Root, Value> {

    override fun extract(from: Root) = extract.invoke(from)

    override fun set(into: Root, value: Value): Root = set.invoke(into, value)

    infix fun <T> compose(other: Optional<Value, T>): Optional<Root, T> {
        return Optional(
            extract = {
                extract(it)?.let(other.extract)
            },
            // Leaves the root unchanged when there is no inner value to update
            set = { root, value ->
                extract(root)?.let { base ->
                    set(root, other.set(base, value))
                } ?: root
            }
        )
    }

    infix fun <T> compose(other: Prism<Value, T>): Optional<Root, T> {
        return compose(other.asOptional())
    }

    /**
     * Same shape as composing with an Optional, except the inner step reads through the lens
     * getter rather than a nullable extract.
     */
    infix fun <T> compose(other: Lens<Value, T>): Optional<Root, T> {
        return Optional(
            extract = {
                extract(it)?.let(other.get)
            },
            set = { root, value ->
                extract(root)?.let { base ->
                    set(root, other.set(base, value))
                } ?: root
            }
        )
    }

    operator fun <T> plus(other: Optional<Value, T>): Optional<Root, T> {
        return compose(other)
    }

    operator fun <T> plus(other: Prism<Value, T>): Optional<Root, T> {
        return compose(other)
    }

    operator fun <T> plus(other: Lens<Value, T>): Optional<Root, T> {
        return compose(other)
    }
}
