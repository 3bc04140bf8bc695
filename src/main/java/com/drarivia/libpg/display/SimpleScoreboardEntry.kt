/*
 * A sidebar line whose text is rebuilt for the receiver's locale on every scoreboard update.
 */
package com.drarivia.libpg.display

import io.papermc.paper.scoreboard.numbers.NumberFormat
import java.util.Locale
import net.kyori.adventure.text.Component

open class SimpleScoreboardEntry(val text: (Locale) -> Component) : ScoreboardEntry() {
    override fun init(index: Int, scoreboard: SimpleScoreboard) {
        super.init(index, scoreboard)
        // A blank number format hides the ordering number, so only the custom name shows.
        score.numberFormat(NumberFormat.blank())
    }

    override fun update(scoreboard: SimpleScoreboard) {
        score.customName(text.invoke(scoreboard.receiver.locale()))
    }
}
