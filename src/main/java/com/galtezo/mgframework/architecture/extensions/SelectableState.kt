package com.galtezo.mgframework.architecture.extensions

/**
 * Pairs an identifier with its selection flag.
 */
data class SelectableState<out ID>(
    val id: ID,
    val isSelected: Boolean,
)
