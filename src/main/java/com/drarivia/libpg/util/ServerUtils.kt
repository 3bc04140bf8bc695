package com.drarivia.libpg.util

import com.drarivia.libpg.MinecraftLibPG
import com.mojang.brigadier.tree.LiteralCommandNode
import io.papermc.paper.command.brigadier.CommandSourceStack
import io.papermc.paper.command.brigadier.Commands
import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

/**
 * Utility object for server-side operations, including event registration and command registration with versions for multiple plugins.
 */
object ServerUtils {
    /**
     * Registers a variable number of [Listener] objects to the server.
     *
     * This method iterates through the provided [listeners] and registers each one
     * with the Bukkit [PluginManager].
     *
     * @param listeners The [Listener] instances to register.
     */
    fun registerEvents(vararg listeners: Listener) = MinecraftLibPG.PLUGIN!!.registerEvents(*listeners)

    /**
     * Registers one or more [Cmd]s as commands with the Paper command system.
     *
     * This method iterates through the provided [commands] and registers each one
     * using the Paper command system.
     *
     * @param commands The [Cmd]s to register.
     */
    fun registerCommands(vararg commands: Cmd) = MinecraftLibPG.PLUGIN!!.registerCommands(*commands)

    /**
     * Data class for the [registerCommands] function, containing the brigadier LiteralCommandNode and an optional description and aliases.
     */
    data class Cmd(val brigadier: LiteralCommandNode<CommandSourceStack>, val description: String? = null, val aliases: List<String> = listOf()) {
        // The vararg array is copied into a List, so Cmd(node, "desc", "a", "b") works without
        // building a list by hand.
        constructor(brigadier: LiteralCommandNode<CommandSourceStack>, description: String? = null, vararg aliases: String) : this(brigadier, description, aliases.toList())

        // The registrar is passed in rather than stored, so the same Cmd can be registered on
        // whatever Commands instance is supplied.
        fun register(registrar: Commands) {
            // The description may be null, and the aliases are copied so the registrar does not
            // share this Cmd's list.
            registrar.register(brigadier, description, aliases.toList())
        }
    }
}

fun JavaPlugin.registerEvents(vararg listeners: Listener) {
    val manager = server.pluginManager
    for (listener in listeners) {
        manager.registerEvents(listener, this)
    }
}

fun JavaPlugin.registerCommands(vararg commands: ServerUtils.Cmd) {
    // Runs on every COMMANDS event, reloads included, so the same commands are registered again
    // each time; the registrar is only used inside the handler.
    lifecycleManager.registerEventHandler(LifecycleEvents.COMMANDS, object : LifecycleEventHandler<ReloadableRegistrarEvent<Commands>> {
        override fun run(event: ReloadableRegistrarEvent<Commands>) {
            val registrar = event.registrar()
            for (command in commands) {
                command.register(registrar)
            }
        }
    })
}
