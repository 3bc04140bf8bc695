/*
 * Builds a lava pool inside a walled ring around the game centre and raises the lava layer by
 * layer as the game runs. customBuild lays the starting pool and walls over a solid floor, and
 * increaseLavaLevel later adds only the new top layers. Rises come from tick when risingInterval
 * is set, or from onItemCycle when it is null. currentHeight is the shared state that both the
 * build and each rise read and update.
 */
package com.drarivia.pillarperil.game.modifier

import com.drarivia.pillarperil.game.Game
import com.drarivia.pillarperil.game.GameModifier
import com.drarivia.pillarperil.game.GameModifierCompanion
import com.drarivia.pillarperil.game.util.GameModifierInfo
import com.drarivia.pillarperil.util.Configuration
import com.drarivia.pillarperil.util.Ticking
import com.drarivia.pillarperil.util.geometrics.Circles
import kotlin.math.max
import kotlin.math.roundToInt
import org.bukkit.block.BlockType

class RisingLavaModifier(game: Game) : GameModifier(game) {
    companion object : GameModifierCompanion<RisingLavaModifier> {
        /**
         * Built lazily so it can refer to this companion; "rising-lava" becomes part of the
         * localization keys.
         */
        override val modifierInfo: GameModifierInfo by lazy { GameModifierInfo(this, "rising-lava") }

        override fun constructModifier(game: Game) = RisingLavaModifier(game)
    }

    override val info: GameModifierInfo = modifierInfo

    // When null, the lava rises on every item cycle instead of on a tick interval.
    var risingInterval: Int? = null
        private set
    val risingSpeed = 1
    /**
     * Ten blocks beyond the game radius, so the pool surrounds the play area.
     */
    val ringRadius = this.game.radius.roundToInt() + 10
    /**
     * The floor sits 20 blocks below the platform, but never below the world's minimum height.
     */
    val minHeight = max(this.game.world.minHeight, Configuration.platformHeight.toInt() - 20)
    /**
     * With platformHeight 100 and a world minimum of -64, the floor is at y=80 and the lava starts
     * at y=92.
     */
    var currentHeight = max(this.game.world.minHeight, Configuration.platformHeight.toInt() - 8)

    override fun customBuild() {
        // One callback fills columns with lava from above the floor up to currentHeight; the other
        // builds walls five blocks higher. With the numbers above, lava fills y=81..92 and the
        // walls reach y=97.
        Circles.outlinedFilledMidpointCircle(ringRadius, this.game.center.x.roundToInt(), this.game.center.z.roundToInt(), { x, z ->
            for (y in minHeight + 1..currentHeight)
                this.game.buildings.placeBlock(x, y, z, BlockType.LAVA)
        }, { x, z ->
            for (y in minHeight + 1..currentHeight + 5)
                this.game.buildings.placeBlock(x, y, z, Configuration.platformMaterial)
        })

        Circles.filledMidpointCircle(ringRadius, this.game.center.x.roundToInt(), this.game.center.z.roundToInt(), { x, z -> this.game.buildings.placeBlock(x, minHeight, z, Configuration.platformMaterial) })
    }

    override fun tick(tick: Ticking.Tick) {
        // Only runs when an interval is set, and rises on the ticks that fall on that interval
        // counted from the game's start tick.
        if (risingInterval != null && tick.isInInterval(this.game.startingTick, risingInterval))
            increaseLavaLevel()
    }

    override fun onItemCycle() {
        if (risingInterval == null) increaseLavaLevel()
    }

    /**
     * currentHeight goes up first, so only the new top layers are placed. From 92 with levels=1,
     * lava goes at y=93 and wall at y=98, which keeps the walls five blocks above the lava.
     */
    private fun increaseLavaLevel(levels: Int = risingSpeed) {
        currentHeight += levels
        Circles.outlinedFilledMidpointCircle(ringRadius, this.game.center.x.roundToInt(), this.game.center.z.roundToInt(), { x, z ->
            for (i in 0..<levels)
                this.game.buildings.placeBlock(x, currentHeight - i, z, BlockType.LAVA)
        }, { x, z ->
            for (i in 0..<levels)
                this.game.buildings.placeBlock(x, currentHeight + 5 - i, z, Configuration.platformMaterial)
        })
    }
}
