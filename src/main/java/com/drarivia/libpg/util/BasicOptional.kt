package com.drarivia.libpg.util

/**
 * A basic implementation of the functionality provided by `java.util.Optional`.
 */
data class BasicOptional<T>(val value: T?) {
    /**
     * Returns whether `value` is null.
     *
     * @return Boolean
     */
    val isNull: Boolean get() = value == null

    /**
     * Shortcut for BasicOptional.value != null; returns whether `value` is not null.
     *
     * @return Boolean
     */
    val isNotNull: Boolean get() = value != null

    /**
     * Returns the value of this optional, or the given fallback if the value is null.
     *
     * @return The value of the optional, or the fallback
     */
    fun or(or: T): T = value ?: or

    /**
     * ofNull needs its type from context or explicitly. For example, ofNull<Int>().or(5) returns
     * 5.
     */
    companion object {
        /**
         * Simple way to declare an empty optional.
         *
         * @return A null-value optional
         */
        fun <T> ofNull(): BasicOptional<T> =
            BasicOptional(null)
    }
}
