/*
 * Copies a world folder within the server's world container and can load the copy as a new world;
 * copyAndLoad runs copy before createWorld, and copy turns any failure into an IOException.
 */
package com.drarivia.libpg.util

import java.io.IOException
import java.nio.file.Files
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.copyToRecursively
import net.kyori.adventure.util.TriState
import org.bukkit.Bukkit
import org.bukkit.World
import org.bukkit.WorldCreator

object WorldUtils {
    @OptIn(ExperimentalPathApi::class)
    fun copy(base: String, target: String) {
        try {
            val from = Bukkit.getWorldContainer().toPath().resolve(base)
            val to = Bukkit.getWorldContainer().toPath().resolve(target)

            from.copyToRecursively(
                to,
                followLinks = false,
                overwrite = true
            )

            // Removing these files stops the copy from reusing the source world's identifier and
            // lock file.
            Files.deleteIfExists(to.resolve("uid.dat"))
            Files.deleteIfExists(to.resolve("session.lock"))
        } catch (e: Exception) {
            throw IOException(e)
        }
    }


    fun copyAndLoad(base: String, target: String): World? {
        copy(base, target)
        return Bukkit.createWorld(WorldCreator.name(target).keepSpawnLoaded(TriState.FALSE))
    }
}
