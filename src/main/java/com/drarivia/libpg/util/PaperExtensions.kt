package com.drarivia.libpg.util

import com.drarivia.libpg.storing.Cord
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.plugin.Plugin
import java.io.File
import java.nio.file.Path

/**
 * Convert a Bukkit [Location] to a [Cord].
 * @return The converted [Cord].
 */
fun Location.toCord() = Cord(x, y, z)

/**
 * Convert a [Cord] to a Bukkit [Location].
 * @param world The world to use, null if you want an empty world.
 * @return The converted [Location].
 */
fun Cord.toLocation(world: World? = null) = Location(world, x, y, z)

/**
 * A [Plugin.saveResource] method, but for Kotlin.
 *
 * @param path The path of the resource to save.
 * @param destination The destination path to save it to.
 */
fun Plugin.saveResource(path: String, destination: Path) = this::class.saveResource(path, destination)

/**
 * A [Plugin.saveResource] method, but for [File] objects.
 *
 * @param path The path of the resource to save.
 * @param destination The destination file to save it to.
 */
fun Plugin.saveResource(path: String, destination: File) = this::class.saveResource(path, destination)

/**
 * A [Plugin.getResource] method, but for Kotlin.
 * Also offers no null-handling, instead uses IllegalStateException.
 *
 * @param path The path to the internal resource file.
 * @return Lines of the internal resource file, as a [List].
 * @throws IllegalStateException If the resource could not be found.
 */
fun Plugin.readLinesFromResource(path: String) = this::class.readLinesFromResource(path)

/**
 * Reads all bytes of an internal resource file.
 *
 * @param path The path to the internal resource file.
 * @return The bytes of the internal resource file.
 * @throws IllegalStateException If the resource could not be found.
 */
fun Plugin.readBytesFromResource(path: String) = this::class.readBytesFromResource(path)
