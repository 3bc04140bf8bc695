package com.drarivia.libpg.brigadier

import com.mojang.brigadier.arguments.ArgumentType

/**
 * The fixed-value overloads wrap their argument in a lambda that returns the same collection or
 * map on every call. Their results therefore behave like the provider versions.
 * valuedWithTooltip ignores the source object passed to its provider.
 */
object ExtendedArgumentTypes {
    /**
     * Creates an argument type for the constants of the given enum class.
     *
     * @param enumClass The enum class to use.
     * @param <T>       The type of enum.
     * @return A new `EnumArgumentType`.
     */
    fun <T : Enum<T>> enum(enumClass: Class<T>): ArgumentType<T> = EnumArgumentType(enumClass)

    /**
     * Adds value suggestions to a valued `ArgumentType` and only allows one of the values.
     *
     * @param valueProvider A function providing a dynamic list of values to suggest.
     * @return A new `ValuedArgumentType`.
     */
    fun valued(valueProvider: () -> Collection<String>): ArgumentType<String> = ValuedArgumentType(valueProvider)

    /**
     * Adds value suggestions to a valued `ArgumentType` and only allows one of the values.
     *
     * @param values A list of values to suggest.
     * @return A new `ValuedArgumentType`.
     */
    fun valued(values: Collection<String>): ArgumentType<String> = ValuedArgumentType { values }

    /**
     * Adds value suggestions and their tooltips to a valued `ArgumentType` and only allows one of the values.
     *
     * @param valueProvider A function from a source object to the values and tooltips of the argument.
     * @return A new `ValuedTooltipArgumentType`.
     */
    @SuppressWarnings("rawtypes")
    fun valuedWithTooltipUnsafe(valueProvider: (Any?) -> Map<String, String>): ArgumentType<String> = ValuedTooltipArgumentType { valueProvider(it) }

    /**
     * Adds value suggestions and their tooltips to a valued `ArgumentType` and only allows one of the values.
     *
     * @param values A map of the suggestion texts and their tooltips.
     * @return A new `ValuedTooltipArgumentType`.
     */
    fun valuedWithTooltip(values: Map<String, String>): ArgumentType<String> = ValuedTooltipArgumentType { values }
}
