/*
 * Drives the plugin through the static TestServer: commands run as test players, the server is
 * ticked in item cycles, and the tests read back chat lines, inventories, tab completions and
 * block types. Timing checks follow Configuration.itemInterval rather than a fixed tick count. The
 * circle and tick-interval helpers are checked directly, without the server.
 */
package com.drarivia.pillarperil

import com.drarivia.TestServer
import com.drarivia.libpg.lang.Translation
import com.drarivia.pillarperil.util.Configuration
import com.drarivia.pillarperil.util.Ticking
import com.drarivia.pillarperil.util.geometrics.Circles
import java.util.Locale
import org.bukkit.Material
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PillarPerilTest {
    private val cycle get() = Configuration.itemInterval.toInt()

    @Test
    fun `enabling creates the config, loads the bundled translations and registers the command`() {
        val plugin = TestServer.console.plugin
        assertTrue(plugin.dataFolder.resolve("config.yml").readText().contains("platform-height: 64"))
        assertEquals("Stacked", Translation.string(Locale.US, "modifier.stacked.name"))
        assertEquals(listOf("pillarperil"), TestServer.console.suggest(TestServer.console.console, "pillar"))
    }

    @Test
    fun `start tells the modifiers and gives an item each cycle, and an unknown modifier is refused`() {
        val player = TestServer.player("Starter")
        TestServer.console.run(player, "pillarperil start")
        assertEquals(listOf("chat: Started a game of Pillar Peril with the modifiers: none"), player.shown)
        TestServer.tick(cycle)
        assertEquals(1, player.inventory.contents.size)
        TestServer.tick(cycle)
        assertEquals(2, player.inventory.contents.size)

        TestServer.console.run(player, "pillarperil start stacked nope")
        // The "Could not parse command: " prefix is the built-in parse-exception message, here
        // carrying "Unknown value nope", and the command is refused even though stacked parses.
        assertTrue(player.shown.last().startsWith("chat: Could not parse command: Unknown value nope"), player.shown.last())
    }

    @Test
    fun `rising lava builds a ring with wall and floor and rises each cycle`() {
        val player = TestServer.player("Lava")
        TestServer.console.run(player, "pillarperil start rising-lava")
        val world = player.world
        // The checks treat column (1, 1) as the arena center, with the wall radius + 10 blocks out
        // along x and along z.
        val wall = 1 + Configuration.radius.toInt() + 10
        // Before any tick: bedrock floor at y 44, lava up to 56, and a wall up to 61, five above
        // the lava, with nothing past it.
        assertEquals(Material.BEDROCK, world.getType(1, 44, 1))
        assertEquals(Material.LAVA, world.getType(1, 56, 1))
        assertEquals(Material.AIR, world.getType(1, 57, 1))
        assertEquals(Material.BEDROCK, world.getType(wall, 61, 1))
        assertEquals(Material.AIR, world.getType(wall, 62, 1))
        assertEquals(Material.AIR, world.getType(wall + 1, 50, 1))
        assertEquals(Material.BEDROCK, world.getType(1, 50, wall))
        // One cycle raises both by one, lava to 57 and the wall to 62, keeping the five-block gap.
        TestServer.tick(cycle)
        assertEquals(Material.LAVA, world.getType(1, 57, 1))
        assertEquals(Material.BEDROCK, world.getType(wall, 62, 1))
        assertEquals(Material.AIR, world.getType(1, 58, 1))
    }

    @Test
    fun `stacked gives full stacks`() {
        val player = TestServer.player("Stacker")
        TestServer.console.run(player, "pillarperil start stacked")
        TestServer.tick(cycle * 3)
        assertEquals(3, player.inventory.contents.size)
        player.inventory.contents.forEach { assertEquals(it.maxStackSize, it.amount) }
    }

    @Test
    fun `modifier descriptions are tooltips and names are feedback in the player's language`() {
        Translation.loadMaps(mapOf(Locale.GERMANY to mapOf("modifier.stacked.description" to "Volle Stapel", "modifier.stacked.name" to "Gestapelt")))
        val player = TestServer.player("Hans", Locale.GERMANY)
        // Only stacked starts with "st", and its German description follows " - ".
        assertEquals(listOf("stacked - Volle Stapel"), TestServer.console.suggest(player, "pillarperil start rising-lava st"))
        val english = TestServer.player("John")
        assertEquals("rising-lava - A ring of lava around the arena rises one level every item cycle.", TestServer.console.suggest(english, "pillarperil start ")[0])
        TestServer.console.run(player, "pillarperil start stacked rising-lava")
        // No German name for rising-lava is loaded, so it stays "Rising Lava" next to "Gestapelt".
        assertTrue(player.shown.last().endsWith(": Gestapelt, Rising Lava"), player.shown.last())
    }

    @Test
    fun `circles agree - outline, filled, and outlined filled`() {
        // For radii 0 to 40 around (3, -2): the rim equals the plain outline, rim and fill
        // together make the filled disc without overlap, and outline points lie within 0.75 of the
        // radius.
        for (r in 0..40) {
            val outline = mutableSetOf<Pair<Int, Int>>()
            Circles.midpointCircle(r, 3, -2) { x, z -> outline += x to z }
            val filled = mutableSetOf<Pair<Int, Int>>()
            Circles.filledMidpointCircle(r, 3, -2) { x, z -> filled += x to z }
            val fill = mutableSetOf<Pair<Int, Int>>()
            val rim = mutableSetOf<Pair<Int, Int>>()
            Circles.outlinedFilledMidpointCircle(r, 3, -2, { x, z -> fill += x to z }, { x, z -> rim += x to z })
            assertEquals(outline, rim, "r=$r")
            assertEquals(filled, fill + rim, "r=$r")
            assertTrue((fill intersect rim).isEmpty(), "r=$r")
            assertTrue(outline.all { (x, z) -> Math.abs(Math.hypot(x - 3.0, z + 2.0) - r) < 0.75 }, "r=$r")
        }
        // Radius 1 gives only the four side neighbours; the diagonals, about 1.41 away, would pass
        // the 0.75 tolerance, so only this exact set rules them out.
        assertEquals(setOf(4 to -2, 2 to -2, 3 to -1, 3 to -3), mutableSetOf<Pair<Int, Int>>().also { s -> Circles.midpointCircle(1, 3, -2) { x, z -> s += x to z } })
    }

    @Test
    fun `tick intervals count from the start and never without an interval`() {
        // With start 30 and interval 50: 130 = 30 + 2 × 50 matches and 131 does not; -20 = 30 − 50
        // is a whole interval away yet fails, so ticks before the start never match; a null
        // interval fails even at the start.
        assertTrue(Ticking.Tick(130).isInInterval(30, 50))
        assertFalse(Ticking.Tick(131).isInInterval(30, 50))
        assertFalse(Ticking.Tick(-20).isInInterval(30, 50))
        assertFalse(Ticking.Tick(30).isInInterval(30, null))
    }
}
