package com.drarivia.libpg.display

import io.papermc.paper.scoreboard.numbers.NumberFormat
import net.kyori.adventure.text.Component

/** A kt-friendly boxed [StaticScoreboardEntry], which now displays a value instead of `0`.
 *
 * @param title The title displayed on the left of the scoreboard entry
 * @param value The value displayed on the right of the scoreboard entry
 * */
open class StaticValueScoreboardEntry(
    title: Component,
    val value: Component
) : StaticScoreboardEntry(title) {
    override fun init(index: Int, scoreboard: SimpleScoreboard) {
        super.init(index, scoreboard)
        // Applied after super.init, so this fixed format shows value in place of the number the
        // base entry would otherwise display.
        score.numberFormat(NumberFormat.fixed(value))
    }
}
