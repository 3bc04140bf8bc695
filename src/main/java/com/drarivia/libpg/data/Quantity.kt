package com.drarivia.libpg.data

/**
 * A quantity stored as a whole number of its base unit in [data].
 *
 * @param Q The quantity's own type.
 * @param U The quantity's unit type.
 */
abstract class Quantity<Q : Quantity<Q, U>, U : QuantityUnit>(val data: Long, val allowNegatives: Boolean) {
    init {
        require(allowNegatives || data >= 0) { "Negative quantity $data not allowed" }
    }

    abstract val units: List<QuantityUnit>

    abstract fun construct(data: Long): Q

    abstract val thisInst: Q

    /** The units are declared smallest first. */
    private val unitsLargestFirst get() = units.asReversed()

    /**
     * The quantity split into whole units, largest first, leaving out units of amount 0:
     * 120 cm gives 1 meter and 20 centimeters.
     */
    val preciseUnits: Map<QuantityUnit, Long>
        get() {
            var rest = data
            return unitsLargestFirst.mapNotNull { unit ->
                val amount = rest / unit.baseEquivalent
                rest %= unit.baseEquivalent
                if (amount != 0L) unit to amount else null
            }.toMap()
        }

    /** The quantity in the largest unit that holds it whole, such as "120cm"; parsing it gives the quantity back. */
    val oneUnitFormatted: String
        get() {
            val unit = unitsLargestFirst.first { data % it.baseEquivalent == 0L }
            return "${data / unit.baseEquivalent}${unit.abb}"
        }
}
