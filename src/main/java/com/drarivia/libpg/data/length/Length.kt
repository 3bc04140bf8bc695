/*
 * Holds a length as a Long count of nanometres, the base unit every Unit scales from. The unit
 * constructor, parse and construct each produce that count.
 */
package com.drarivia.libpg.data.length

import com.drarivia.libpg.data.Quantity
import com.drarivia.libpg.data.QuantityUnit
import com.drarivia.libpg.data.QuantityUtils

class Length(data: Long = 0L, allowNegatives: Boolean = false) : Quantity<Length, Length.Unit>(data, allowNegatives) {
    constructor(quantity: Length) : this(quantity.data, quantity.allowNegatives)

    /**
     * Int and Long are multiplied exactly; other types go through Double, and toLong truncates
     * toward zero, so 1.5 mm gives 1,500,000 and 0.4 nm gives 0.
     */
    constructor(data: Number, unit: Unit, allowNegatives: Boolean = false) : this(
        when (data) {
            is Int, is Long -> data.toLong() * unit.baseEquivalent
            else -> (data.toDouble() * unit.baseEquivalent).toLong()
        },
        allowNegatives
    )

    override val units: List<QuantityUnit> = Unit.entries

    override fun construct(data: Long) = Length(data)

    override val thisInst = this

    override fun hashCode(): Int = data.hashCode()

    /**
     * Only data is compared, so lengths differing just in allowNegatives are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Length) return false
        return data == other.data
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    enum class Unit(
        override val baseEquivalent: Long,
        override val abb: String
    ) : QuantityUnit {
        NANOMETERS(1, "nm"),
        /**
         * Each entry reads an earlier one, which declaration order has already initialised;
         * KILOMETERS ends at 10^12.
         */
        MICROMETERS(1000 * NANOMETERS.baseEquivalent, "\u00b5m"),
        MILLIMETERS(1000 * MICROMETERS.baseEquivalent, "mm"),
        CENTIMETERS(10 * MILLIMETERS.baseEquivalent, "cm"),
        METERS(100 * CENTIMETERS.baseEquivalent, "m"),
        KILOMETERS(1000 * METERS.baseEquivalent, "km");

        override fun toString() = eng()
    }

    companion object {
        /**
         * The parsed number is taken as nanometres; null input stays null.
         */
        @Suppress("unused")
        fun parse(input: String): Length? = QuantityUtils.parse(input, Unit.entries)?.toLong()?.let { Length(it) }
    }
}
