/*
 * Reports a debug flag fixed at false, readable only through isDebug().
 */
package com.galtezo.mgframework.meta.remote

private val isDebug = false

fun isDebug(): Boolean = isDebug
