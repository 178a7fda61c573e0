package com.galtezo.mgframework.meta.analytics.core

/**
 * Parent class for different user property implementation.
 * [shouldRecord] is set to true by default. There are certain cases where we won't want to track certain properties.
 * In these cases, Metagames can choose to use a condition to set [shouldRecord] to false.
 */
abstract class UserProperty {

    /**
     * This enum class defines different types of operations that can be performed on user properties in
     * Amplitude analytics. SET is the default operation type.
     */
    enum class Operation {
        SET, SET_ONCE
    }

    /**
     * Mutable, so a caller can switch a property to SET_ONCE after creating it.
     */
    var operation = Operation.SET
    abstract val name: String
    open val shouldRecord: Boolean
        get() = true
    abstract val value: Any
    /**
     * True only when operation is SET_ONCE.
     */
    val isSetOnce: Boolean
        get() = operation == Operation.SET_ONCE
}
