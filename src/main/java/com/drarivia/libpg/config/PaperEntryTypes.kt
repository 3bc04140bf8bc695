/*
 * Stores a world entry as its name string, resolved through Bukkit.getWorld on read and written
 * back as its name or "".
 */
package com.drarivia.libpg.config

import com.drarivia.libpg.util.BasicOptional

import org.bukkit.Bukkit
import org.bukkit.World

object PaperEntryTypes {
    val world = CustomEntryType<BasicOptional<World?>, String>(BaseEntryTypes.string, { BasicOptional(Bukkit.getWorld(it)) }, { it.value?.name ?: "" }, "world")
}
