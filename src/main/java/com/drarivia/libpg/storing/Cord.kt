package com.drarivia.libpg.storing

/**
 * A coordinate without a world.
 */
data class Cord(val x: Double, val y: Double, val z: Double) {
    companion object {
        /** The first three numbers as x, y and z. */
        fun ofList(numbers: List<Number>) = Cord(numbers[0].toDouble(), numbers[1].toDouble(), numbers[2].toDouble())
    }
}
