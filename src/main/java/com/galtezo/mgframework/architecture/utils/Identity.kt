/*
 * Returns its argument unchanged, for places that need a mapping function.
 */
package com.galtezo.mgframework.architecture.utils

public fun <A> identity(a: A): A = a
