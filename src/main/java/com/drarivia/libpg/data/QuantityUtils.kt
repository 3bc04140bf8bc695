package com.drarivia.libpg.data

object QuantityUtils {
    private const val PART = "(\\d+(?:\\.\\d+)?)\\s*([^\\d\\s.-]+)"
    private val PART_REGEX = Regex(PART)
    private val INPUT_REGEX = Regex("\\s*(?:$PART\\s*)+")

    /**
     * Parses text such as "1m 20cm" (amounts with unit abbreviations) into the sum in base units: a
     * Long, or a Double where a part has a fraction. Gives null where the text is not such parts or a
     * part names no unit of [units].
     */
    fun parse(input: String, units: List<QuantityUnit>): Number? {
        if (!INPUT_REGEX.matches(input)) return null
        var whole = 0L
        var fraction = 0.0
        for (part in PART_REGEX.findAll(input)) {
            val (amount, abb) = part.destructured
            val unit = units.firstOrNull { it.abb == abb } ?: return null
            amount.toLongOrNull()?.let { whole += it * unit.baseEquivalent } ?: run { fraction += amount.toDouble() * unit.baseEquivalent }
        }
        return if (fraction == 0.0) whole else whole + fraction
    }
}
