package com.drarivia.libpg.display

import io.papermc.paper.scoreboard.numbers.NumberFormat
import net.kyori.adventure.text.Component
import java.util.Locale

/** A kt-friendly boxed [ScoreboardEntry], which displays a title on the left and its updating dynamic value on the right.
 *
 * @param title The title displayed on the left of the scoreboard entry
 * @param value The dynamic value displayed on the right of the scoreboard entry
 * */
open class ValueScoreboardEntry(
    val title: Component,
    val value: (Locale) -> Component
) : ScoreboardEntry() {
    override fun init(index: Int, scoreboard: SimpleScoreboard) {
        super.init(index, scoreboard)
        // The title is set once here; only the right-hand value is refreshed by update.
        score.customName(title)
    }

    /**
     * Rebuilt on every update from the receiver's locale, so each viewer sees value rendered for
     * their own language.
     */
    override fun update(scoreboard: SimpleScoreboard) {
        // Always dynamic.
        score.numberFormat(NumberFormat.fixed(value(scoreboard.receiver.locale())))
    }
}
