/*
 * Holds a mass as a Long count of micrograms, the base unit every Unit scales from. The unit
 * constructor, parse and construct each produce that count.
 */
package com.drarivia.libpg.data.mass

import com.drarivia.libpg.data.Quantity
import com.drarivia.libpg.data.QuantityUnit
import com.drarivia.libpg.data.QuantityUtils

class Mass(data: Long = 0L, allowNegatives: Boolean = false) : Quantity<Mass, Mass.Unit>(data, allowNegatives) {
    constructor(quantity: Mass) : this(quantity.data, quantity.allowNegatives)

    /**
     * Int and Long are multiplied exactly; others go through Double, and toLong truncates toward
     * zero, so 0.5 g gives 500,000 and 0.7 µg gives 0.
     */
    constructor(data: Number, unit: Unit, allowNegatives: Boolean = false) : this(
        when (data) {
            is Int, is Long -> data.toLong() * unit.baseEquivalent
            else -> (data.toDouble() * unit.baseEquivalent).toLong()
        },
        allowNegatives
    )

    override val units: List<QuantityUnit> = Unit.entries

    override fun construct(data: Long) = Mass(data)

    override val thisInst = this

    override fun hashCode(): Int = data.hashCode()

    /**
     * Only data is compared, so masses differing just in allowNegatives are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mass) return false
        return data == other.data
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    enum class Unit(
        override val baseEquivalent: Long,
        override val abb: String
    ) : QuantityUnit {
        MICROGRAMS(1, "\u00b5g"),
        /**
         * Each entry reads an earlier one, already initialised by declaration order; MEGATONS
         * reaches 10^18, so a Long holds at most about 9 Mt.
         */
        MILLIGRAMS(1000 * MICROGRAMS.baseEquivalent, "mg"),
        GRAMS(1000 * MILLIGRAMS.baseEquivalent, "g"),
        KILOGRAMS(1000 * GRAMS.baseEquivalent, "kg"),
        TONS(1000 * KILOGRAMS.baseEquivalent, "t"),
        KILOTONS(1000 * TONS.baseEquivalent, "kt"),
        MEGATONS(1000 * KILOTONS.baseEquivalent, "Mt");

        override fun toString() = eng()
    }

    companion object {
        /**
         * The parsed number is taken as micrograms; null input stays null.
         */
        @Suppress("unused")
        fun parse(input: String): Mass? = QuantityUtils.parse(input, Unit.entries)?.toLong()?.let { Mass(it) }
    }
}
