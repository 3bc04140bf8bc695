package com.drarivia.libpg.config

import com.drarivia.libpg.data.QuantityUnit
import com.drarivia.libpg.data.length.Length
import com.drarivia.libpg.data.mass.Mass
import com.drarivia.libpg.data.time.Time
import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.enumValueNoCase
import com.drarivia.libpg.util.matchOrNull
import com.drarivia.libpg.util.sum
import com.drarivia.libpg.util.timesNumber

object ExtendedEntryTypes {
    /** Represents an enum constant, matched case-insensitively; unknown names are read as `null`. */
    inline fun <reified T : Enum<T>> enum(): CustomEntryType<T, String> = CustomEntryType(BaseEntryTypes.string, { key -> runCatching { enumValueNoCase<T>(key) }.getOrNull() }, { value -> value.name.lowercase() }, "enum")
    /**
     * This is the non-reified twin of the inline variant, for callers that only hold a Class at
     * runtime. Any failure from the case-insensitive lookup is swallowed by runCatching, so
     * unknown names read as null. Names are always written in lowercase, which the
     * case-insensitive read accepts back.
     */
    fun <T : Enum<T>> enum(enumClass: Class<T>): CustomEntryType<T, String> = CustomEntryType(BaseEntryTypes.string, { key -> runCatching { enumValueNoCase(enumClass, key) }.getOrNull() }, { value -> value.name.lowercase() }, "enum")

    /** Represents a coordinate based on three [Double]s. */
     val cordMap = CustomEntryType(BaseEntryTypes.section, { Cord((it["x"] as Number).toDouble(), (it["y"] as Number).toDouble(), (it["z"] as Number).toDouble()) }, { mapOf("x" to it.x, "y" to it.y, "z" to it.z) }, "cord")
    /** Represents a coordinate based on three [Double]s. */
    val cordList = CustomEntryType(BaseEntryTypes.double.list, { Cord.ofList(it) }, { listOf(it.x, it.y, it.z)}, "cord")

    /** Represents a coordinate based on three [Long]s. */
    val wholeNumberCordMap = CustomEntryType(BaseEntryTypes.section, { Cord((it["x"] as Number).toDouble(), (it["y"] as Number).toDouble(), (it["z"] as Number).toDouble()) }, { mapOf("x" to it.x.toLong(), "y" to it.y.toLong(), "z" to it.z.toLong()) }, "whole-number-cord")
    /** Represents a coordinate based on three [Long]s. */
    val wholeNumberCordList = CustomEntryType(BaseEntryTypes.long.list, { Cord.ofList(it) }, { listOf(it.x.toLong(), it.y.toLong(), it.z.toLong()) }, "whole-number-cord")

    /** Represents a time-quantity based on a [Map] of [Number]s mapped to [String]s. */
    val time = CustomEntryType(BaseEntryTypes.section, { Time(totalQuantity(it, Time.Unit.entries)) }, { it.preciseUnits.mapKeys { value -> value.key.name }}, "time")
    /** Represents a time-quantity based on a [String]. */
    @Deprecated("Not stable/predictable", ReplaceWith("ExtendedEntryTypes.time", "com.drarivia.libpg.config.ExtendedEntryTypes"))
    val timeString = CustomEntryType(BaseEntryTypes.string, { Time.parse(it) }, { it.oneUnitFormatted }, "time")

    /** Represents a mass-quantity based on a [Map] of [Number]s mapped to [String]s. */
    val mass = CustomEntryType(BaseEntryTypes.section, { Mass(totalQuantity(it, Mass.Unit.entries)) }, { it.preciseUnits.mapKeys { value -> value.key.name }}, "mass")
    /** Represents a mass-quantity based on a [String]. */
    @Deprecated("Not stable/predictable", ReplaceWith("ExtendedEntryTypes.mass", "com.drarivia.libpg.config.ExtendedEntryTypes"))
    val massString = CustomEntryType(BaseEntryTypes.string, { Mass.parse(it) }, { it.oneUnitFormatted }, "mass")

    /** Represents a length-quantity based on a [Map] of [Number]s mapped to [String]s. */
    val length = CustomEntryType(BaseEntryTypes.section, { Length(totalQuantity(it, Length.Unit.entries)) }, { it.preciseUnits.mapKeys { value -> value.key.name }}, "length")
    /** Represents a length-quantity based on a [String]. */
    @Deprecated("Not stable/predictable", ReplaceWith("ExtendedEntryTypes.length", "com.drarivia.libpg.config.ExtendedEntryTypes"))
    val lengthString = CustomEntryType(BaseEntryTypes.string, { Length.parse(it) }, { it.oneUnitFormatted }, "length")

    /**
     * Attempts to reconstruct a quantity from the given values.
     *
     * @param values The [Map] of value-types and counts to resolve.
     * @param units The [List] of valid value-types for this kind of quantity.
     * @return The [reconstructed quantity][Number].
     */
    private fun totalQuantity(values: Map<String, Any>, units: List<QuantityUnit>): Long {
        // Each entry's key is matched against the allowed units. Keys matching no unit are dropped
        // silently, not rejected.
        return values.mapNotNull { (key, amount) ->
            val unit = units.matchOrNull(key) ?: return@mapNotNull null
            // Non-numeric amounts, such as strings or nested sections, are skipped the same way,
            // so a malformed entry only lowers the total.
            if (amount !is Number) return@mapNotNull null

            // Each part is converted to the base unit before summing. The sum is truncated to
            // Long, so fractions of a base unit are lost.
            unit.baseEquivalent.timesNumber(amount)
        }.sum().toLong()
    }
}
