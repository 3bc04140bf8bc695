package com.drarivia.libpg.util

import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.reflect.KClass

/**
 * Get a resource as an [InputStream], with a shorter syntax and sane null-handling.
 *
 * @param path The path to the internal resource file.
 * @return The resource as an [InputStream].
 * @throws IllegalStateException If the resource could not be found.
 */
fun KClass<*>.readResourceAsStream(path: String): InputStream {
    // Removing one leading slash and adding one back means "lang/en.txt" and "/lang/en.txt" both
    // become "/lang/en.txt", which is resolved from the classpath root instead of this class's
    // package.
    val fullPath = "/${path.removePrefix("/")}"
    // The lookup uses this class's loader, so a plugin's class finds its own jar's resources; a
    // missing resource gives null, which becomes an exception here.
    return this.java.getResourceAsStream(fullPath)
        ?: throw IllegalStateException("No $fullPath in attached resources")
}

/**
 * Read lines from a resource, as a convenience function.
 * @see Plugin.readLinesFromResource
 */
fun KClass<*>.readLinesFromResource(path: String) = readResourceAsStream(path).bufferedReader().use { it.readLines() }

/**
 * Read the bytes of a resource, as a convenience function.
 * @see Plugin.readBytesFromResource
 */
fun KClass<*>.readBytesFromResource(path: String) = readResourceAsStream(path).use { it.readAllBytes() }

/**
 * Save a resource to a destination, as a convenience function.
 * @see Plugin.saveResource
 */
fun KClass<*>.saveResource(path: String, destination: Path) = readResourceAsStream(path).use {
    // The folder may not exist yet, as a plugin's data folder on its first start.
    Files.createDirectories(destination.toAbsolutePath().parent)
    Files.copy(it, destination, StandardCopyOption.REPLACE_EXISTING)
}

/**
 * Save a resource to a destination, as a convenience function.
 * @see saveResource
 */
fun KClass<*>.saveResource(path: String, destination: File) = saveResource(path, destination.toPath())
