package com.drarivia.pillarperil.game

import com.drarivia.pillarperil.game.util.GameModifierInfo
import com.drarivia.pillarperil.util.Ticking
import org.bukkit.inventory.ItemStack

/**
 * A rule that changes a running [game]; its hooks do nothing unless overridden.
 */
abstract class GameModifier(val game: Game) {
    abstract val info: GameModifierInfo

    /** Builds what the modifier adds to the arena, when the game is built. */
    open fun customBuild() {}

    /** Runs on every server tick of the game. */
    open fun tick(tick: Ticking.Tick) {}

    /** Runs after each item cycle, once every player got an item. */
    open fun onItemCycle() {}

    /** Changes an item before a player receives it. */
    open fun onItemReceive(item: ItemStack): ItemStack = item
}
