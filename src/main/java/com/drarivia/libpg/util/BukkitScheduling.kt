package com.drarivia.libpg.util

import com.drarivia.libpg.MinecraftLibPG
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

/**
 * Runs [action] on the server's timer for the library's plugin, first after [delay] ticks, then every
 * [period] ticks; the action gets its task, so it can cancel itself.
 */
fun bukkitRunTimer(delay: Long, period: Long, action: (BukkitTask) -> Unit): BukkitTask =
    Bukkit.getScheduler().runTaskTimer(MinecraftLibPG.PLUGIN!!, action, delay, period)
