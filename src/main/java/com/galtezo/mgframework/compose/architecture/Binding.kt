package com.galtezo.mgframework.compose.architecture

import com.galtezo.mgframework.architecture.Prism
import kotlin.reflect.KProperty

data class Binding<T>(
    private val get: () -> T,
    private val set: (T) -> Unit,
) {
    var value: T
        get() = get()
        set(newValue) = set(newValue)

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        this.value = value
    }

    companion object {
        /**
         * Returns null when the source reads null at creation; later reads follow the source and
         * keep its last non-null value once it reads null.
         */
        operator fun <T> invoke(unwrap: Binding<T?>): Binding<T>? {
            var value: T = unwrap.value ?: return null
            return Binding({ unwrap.value?.also { value = it } ?: value }, { unwrap.value = it })
        }

        operator fun <T, R> invoke(unwrap: Binding<R>, prism: Prism<R, T>): Binding<T>? {
            // Keeps the last matching case so reads stay valid once the source no longer matches the prism.
            var case: T = prism.extract(unwrap.value) ?: return null
            return Binding(
                { prism.extract(unwrap.value)?.also { case = it } ?: case },
                {
                    case = it
                    unwrap.value = prism.embed(it)
                }
            )
        }

        fun <T> constant(value: T): Binding<T> = Binding({ value }, {})
    }
}

/**
 * Setting true is a no-op, since there is no value to restore.
 */
fun <T> Binding<T?>.isPresent(): Binding<Boolean> = Binding(
    get = { value != null },
    set = { present -> if (!present) value = null }
)

/**
 * The callback runs after the source is written, so it sees the new value.
 */
infix fun <T> Binding<T>.onChange(callback: (T) -> Unit): Binding<T> = Binding(
    get = { value },
    set = {
        value = it
        callback(it)
    }
)

/**
 * Setting false is ignored; only true writes the given value into the source.
 */
fun <T> Binding<T>.case_(value: T): Binding<Boolean> = Binding(
    get = { this.value == value },
    set = { present -> if (present) this.value = value }
)

/**
 * A null source, or a value the prism does not match, both read as null.
 */
infix fun <R, T> Binding<R?>.case(prism: Prism<R, T>): Binding<T?> = Binding(
    get = { prism.extract(value ?: return@Binding null)  },
    set = { value = if (it != null) prism.embed(it) else null },
)
