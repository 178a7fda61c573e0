package com.galtezo.mgframework.architecture

/**
 * Reuses the prism's own extract and set, so both optics agree.
 */
fun <R, V> Prism<R, V>.asOptional(): Optional<R, V> = Optional(this@asOptional.extract, this::set)

/**
 * A lens onto a nullable field becomes an optional that is absent while the field is null.
 */
fun <R, V> Lens<R, V?>.asOptional(): Optional<R, V> = Optional(this@asOptional.get, this@asOptional.set)
