package com.drarivia.libpg

import org.bukkit.plugin.java.JavaPlugin

/**
 * The library's hold on the plugin that uses it; set once that plugin is enabled.
 */
object MinecraftLibPG {
    var PLUGIN: JavaPlugin? = null
        private set

    fun init(plugin: JavaPlugin) {
        PLUGIN = plugin
    }
}
