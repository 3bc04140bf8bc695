package com.drarivia.libpg.data.time

import com.drarivia.libpg.data.Quantity
import com.drarivia.libpg.data.QuantityUnit
import com.drarivia.libpg.data.QuantityUtils

/**
 * data holds the time in nanoseconds, the base unit of Unit.
 */
class Time(data: Long = 0L, allowNegatives: Boolean = false) : Quantity<Time, Time.Unit>(data, allowNegatives) {
    constructor(quantity: Time) : this(quantity.data, quantity.allowNegatives)

    /**
     * Int and Long multiply in Long arithmetic. Other Number types go through Double and truncate
     * toward zero.
     */
    constructor(data: Number, unit: Unit, allowNegatives: Boolean = false) : this(
        when (data) {
            is Int, is Long -> data.toLong() * unit.baseEquivalent
            else -> (data.toDouble() * unit.baseEquivalent).toLong()
        },
        allowNegatives
    )

    override val units: List<QuantityUnit> = Unit.entries

    override fun construct(data: Long) = Time(data)

    override val thisInst = this

    override fun hashCode(): Int = data.hashCode()

    /**
     * Compares only base-unit values, so 1 minute equals 60 seconds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false
        return data == other.data
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    enum class Unit(
        override val baseEquivalent: Long,
        override val abb: String
    ) : QuantityUnit {
        /**
         * Each entry is built from the one declared above it, so the order must stay ascending.
         */
        NANOSECONDS(1, "ns"),
        MICROSECONDS(1000 * NANOSECONDS.baseEquivalent, "\u00b5s"),
        MILLISECONDS(1000 * MICROSECONDS.baseEquivalent, "ms"),
        SECONDS(1000 * MILLISECONDS.baseEquivalent, "s"),
        MINUTES(60 * SECONDS.baseEquivalent, "min"),
        HOURS(60 * MINUTES.baseEquivalent, "h"),
        DAYS(24 * HOURS.baseEquivalent, "d");

        override fun toString() = eng()
    }

    companion object {
        /**
         * Returns null when QuantityUtils.parse yields null. The result always has allowNegatives
         * false.
         */
        @Suppress("unused")
        fun parse(input: String): Time? = QuantityUtils.parse(input, Unit.entries)?.toLong()?.let { Time(it) }
    }
}
