package com.drarivia.libpg.util

import com.drarivia.libpg.data.QuantityUnit

/** The unit whose name is [key], ignoring case, or null. */
fun List<QuantityUnit>.matchOrNull(key: String): QuantityUnit? = firstOrNull { it.name.equals(key, ignoreCase = true) }

/** Whole numbers multiply in Long arithmetic, others in Double. */
fun Long.timesNumber(number: Number): Number = when (number) {
    is Long, is Int, is Short, is Byte -> this * number.toLong()
    else -> this * number.toDouble()
}

/** A Long sum where all numbers are whole, else a Double sum. */
fun Iterable<Number>.sum(): Number =
    if (all { it is Long || it is Int || it is Short || it is Byte }) sumOf { it.toLong() } else sumOf { it.toDouble() }
