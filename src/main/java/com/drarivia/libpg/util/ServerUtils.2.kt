package com.drarivia.libpg.util

import io.papermc.paper.command.brigadier.Commands
import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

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
