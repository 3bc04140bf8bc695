package com.drarivia

import java.nio.file.Files
import java.util.Locale
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.WorldCreator
import org.bukkit.entity.Player
import standin.Console

/**
 * The one stand-in server of the test run, with Pillar Peril loaded and enabled from its plugin.yml as the
 * server does it; libpg's MinecraftLibPG.PLUGIN is that plugin unless a test enables another.
 */
object TestServer {
    val console: Console = Console(Files.createTempDirectory("server").toFile()).also { it.enablePlugin() }

    /** A new player in a world of its own, so games and ticks elsewhere don't reach it. */
    fun player(name: String, locale: Locale = Locale.US): Player {
        val player = console.join(name, locale)
        val world: World = console.server.createWorld(WorldCreator.name("world-$name"))
        player.teleport(Location(world, 0.5, 64.0, 0.5))
        player.shown.clear()
        return player
    }

    fun tick(ticks: Int) = console.tick(ticks)
}
