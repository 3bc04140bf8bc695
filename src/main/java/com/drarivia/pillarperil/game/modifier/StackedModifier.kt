/*
 * Turns every item a player receives into a full stack by setting its amount to the item's maximum
 * stack size.
 */
package com.drarivia.pillarperil.game.modifier

import com.drarivia.pillarperil.game.Game
import com.drarivia.pillarperil.game.GameModifier
import com.drarivia.pillarperil.game.GameModifierCompanion
import com.drarivia.pillarperil.game.util.GameModifierInfo
import org.bukkit.inventory.ItemStack

class StackedModifier(game: Game) : GameModifier(game) {
    companion object : GameModifierCompanion<StackedModifier> {
        override val modifierInfo: GameModifierInfo by lazy { GameModifierInfo(this, "stacked") }

        override fun constructModifier(game: Game) = StackedModifier(game)
    }

    override val info: GameModifierInfo = modifierInfo

    /**
     * Changes the given stack in place and returns it. A single item whose maxStackSize is 64
     * becomes 64, while items with a maximum of 1 stay at 1.
     */
    override fun onItemReceive(item: ItemStack): ItemStack {
        item.amount = item.maxStackSize
        return item
    }
}
