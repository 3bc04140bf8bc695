package com.drarivia.pillarperil.game

import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.bukkitRunTimer
import com.drarivia.pillarperil.game.modifier.RisingLavaModifier
import com.drarivia.pillarperil.game.modifier.StackedModifier
import com.drarivia.pillarperil.util.Configuration
import com.drarivia.pillarperil.util.Ticking
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.inventory.ItemStack

/**
 * A game around [center] in [world], changed by the modifiers made from [modifierCompanions].
 * Every item cycle each player in the world gets a random item.
 */
class Game(val world: World, val center: Cord, modifierCompanions: List<GameModifierCompanion<*>>) {
    val radius = Configuration.radius.toDouble()
    val buildings = Buildings(world)
    val startingTick = Ticking.now().number
    val modifiers = modifierCompanions.map { it.constructModifier(this) }

    /** Builds the arena and runs the game on every server tick. */
    fun start() {
        modifiers.forEach { it.customBuild() }
        bukkitRunTimer(1, 1) {
            val tick = Ticking.now()
            modifiers.forEach { modifier -> modifier.tick(tick) }
            if (tick.isInInterval(startingTick, Configuration.itemInterval.toInt())) itemCycle()
        }
    }

    private fun itemCycle() {
        for (player in world.players)
            player.inventory.addItem(modifiers.fold(ItemStack(ITEMS.random())) { item, modifier -> modifier.onItemReceive(item) })
        modifiers.forEach { it.onItemCycle() }
    }

    companion object {
        /** Every modifier a game can run. */
        val MODIFIERS: List<GameModifierCompanion<*>> = listOf(RisingLavaModifier, StackedModifier)

        private val ITEMS = Material.entries.filter { it.isItem && !it.isAir }
    }
}
