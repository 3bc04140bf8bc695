package com.drarivia.pillarperil.game

import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.BlockType

/**
 * Places the blocks of a game's arena in its [world].
 */
class Buildings(val world: World) {
    fun placeBlock(x: Int, y: Int, z: Int, type: Material) = world.setType(x, y, z, type)

    fun placeBlock(x: Int, y: Int, z: Int, type: BlockType) = placeBlock(x, y, z, type.asMaterial()!!)
}
