package com.drarivia.libpg.data

/**
 * A unit of a [Quantity]: how many base units it holds and its abbreviation. Implemented by the
 * quantities' Unit enums, whose [name] is the key of the unit in a config section.
 */
interface QuantityUnit {
    val baseEquivalent: Long
    val abb: String
    val name: String

    /** The English name of the unit, such as "meters". */
    fun eng(): String = name.lowercase()
}
