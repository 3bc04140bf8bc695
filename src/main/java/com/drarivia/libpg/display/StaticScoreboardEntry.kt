/*
 * A sidebar line with fixed text, set once in init, so updates have nothing to do.
 */
package com.drarivia.libpg.display

import io.papermc.paper.scoreboard.numbers.NumberFormat
import net.kyori.adventure.text.Component

open class StaticScoreboardEntry(val text: Component) : ScoreboardEntry() {
    override fun init(index: Int, scoreboard: SimpleScoreboard) {
        super.init(index, scoreboard)
        // A blank format hides the ordering number.
        score.numberFormat(NumberFormat.blank())
        score.customName(text)
    }

    override fun update(scoreboard: SimpleScoreboard) {}
}
