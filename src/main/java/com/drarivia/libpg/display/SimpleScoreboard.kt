package com.drarivia.libpg.display

import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.scoreboard.Criteria
import org.bukkit.scoreboard.DisplaySlot
import org.bukkit.scoreboard.Objective
import org.bukkit.scoreboard.Scoreboard
import org.bukkit.scoreboard.ScoreboardManager

/**
 * Creates a basic Minecraft sidebar scoreboard for one [receiver].
 *
 * It takes the players current scoreboard (if it isn't the global one) or create a new and attaches all given [scores] to it, as well as a name with [title].
 * Receivers should generally receive a new scoreboard each, so recycling is generally discouraged.
 * Calling [start] should start up the display, calling [stop] then should destroy it again. Can both be called multiple times for restart needs.
 *
 * @param receiver The [MinecraftReceiver] for which this one scoreboard will be displayed.
 * @param updateInterval How often you want to run your score update logic, given in ticks.
 * @param title The name the scoreboard should be given at the top of the screen.
 * @param scores The scores of the scoreboard that should be displayed.
 */
@Suppress("unused")
open class SimpleScoreboard(receiver: MinecraftReceiver, updateInterval: Long, private val title: Component, vararg val scores: ScoreboardEntry) : SimpleDisplay(receiver, updateInterval) {
    private companion object {
        private val MANAGER: ScoreboardManager = Bukkit.getScoreboardManager()
    }

    internal val scoreboard: Scoreboard
    var objective: Objective
        private set

    init {
        // Reuses the receiver's own scoreboard but never the server's main one, so the shared
        // board is left untouched.
        scoreboard = if (receiver.scoreboard == MANAGER.mainScoreboard) MANAGER.newScoreboard else receiver.scoreboard

        // Should get a new scoreboard each time, but the clear is here to be certain.
        for (objective in scoreboard.objectives)
            objective.unregister()
        // After the clear this lookup normally finds nothing, so a fresh "libpg" objective is
        // registered with the title.
        objective = scoreboard.getObjective("libpg") ?: scoreboard.registerNewObjective("libpg", Criteria.DUMMY, title)
        // Fails construction if the objective is not registered on its board.
        require(objective.scoreboard?.getObjective(objective.name) != null) { "Game scoreboard could not be created" }
        objective.displaySlot = DisplaySlot.SIDEBAR
    }

    /**
     * The board is only shown to the receiver on start, not at construction.
     */
    override fun extraStart() { receiver.scoreboard = scoreboard }

    override fun setup() {
        // stop() unregisters the objective, so a restart registers it anew.
        if (scoreboard.getObjective("libpg") == null) objective = scoreboard.registerNewObjective("libpg", Criteria.DUMMY, title).apply { displaySlot = DisplaySlot.SIDEBAR }
        // Array order decides the line order, through the index passed to init.
        for ((index, score) in scores.withIndex()) {
            score.init(index, this)
        }
    }

    override fun update() {
        for (score in scores)
            score.update(this)
    }

    override fun remove() {
        scoreboard.clearSlot(DisplaySlot.SIDEBAR)
        objective.unregister()
        // Hands the receiver back the server's main scoreboard.
        receiver.scoreboard = Bukkit.getScoreboardManager().mainScoreboard
    }
}
