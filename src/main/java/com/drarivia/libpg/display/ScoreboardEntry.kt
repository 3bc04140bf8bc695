/*
 * Base for one sidebar line: init binds its score, and update refreshes it.
 */
package com.drarivia.libpg.display

import org.bukkit.scoreboard.Score

abstract class ScoreboardEntry {
    protected lateinit var score: Score

    open fun init(index: Int, scoreboard: SimpleScoreboard) {
        score = scoreboard.objective.getScore("score-$index")
        // Earlier entries rank higher: with three entries, index 0 gets score 3 and index 2 gets
        // score 1.
        score.score = scoreboard.scores.size - index
    }

    abstract fun update(scoreboard: SimpleScoreboard)
}
