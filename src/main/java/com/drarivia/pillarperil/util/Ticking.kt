package com.drarivia.pillarperil.util

import org.bukkit.Bukkit

object Ticking {
    /** The server's current tick. */
    fun now() = Tick(Bukkit.getCurrentTick())

    /** One server tick, by its number. */
    data class Tick(val number: Int) {
        /** Whether this tick is [start], or a whole number of [interval]s after it; never without an interval. */
        fun isInInterval(start: Int, interval: Int?): Boolean =
            interval != null && number >= start && (number - start) % interval == 0
    }
}
