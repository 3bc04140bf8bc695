package com.drarivia.pillarperil.game

import com.drarivia.pillarperil.game.util.GameModifierInfo

/**
 * The companion of a [GameModifier] class: its info and how a game makes the modifier.
 */
interface GameModifierCompanion<T : GameModifier> {
    val modifierInfo: GameModifierInfo

    fun constructModifier(game: Game): T
}
