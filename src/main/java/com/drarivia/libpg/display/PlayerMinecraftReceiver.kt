/*
 * Fits one Bukkit player to MinecraftReceiver and gives any receiver player actions. Each action
 * goes through forPlayer, which acts on a single player directly and otherwise recurses through
 * eachReceiver, so a group also reaches the players of its nested groups.
 */
package com.drarivia.libpg.display

import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.bukkitRunTimer
import com.drarivia.libpg.util.toLocation
import io.papermc.paper.entity.TeleportFlag
import java.util.Locale
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.audience.ForwardingAudience
import org.bukkit.Location
import org.bukkit.Registry
import org.bukkit.Sound
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.scoreboard.Scoreboard

/** A single [player] as a receiver. */
class PlayerMinecraftReceiver(val player: Player) : MinecraftReceiver, ForwardingAudience.Single {
    override fun audience(): Audience = player

    override fun locale(): Locale = player.locale()

    override fun eachReceiver(action: (MinecraftReceiver) -> Unit) = action(this)
}

fun Player.receiver(): PlayerMinecraftReceiver = PlayerMinecraftReceiver(this)

/**
 * Throws where the sound has no key in the sound registry.
 */
fun MinecraftReceiver.playSound(sound: Sound, volume: Float = 1f, pitch: Float = 1f): Unit = playSound(Registry.SOUNDS.getKeyOrThrow(sound), volume, pitch)

/**
 * A world, yaw or pitch left null comes from each player. The flag keeps an open inventory open,
 * which the Location overload below does not do.
 */
fun MinecraftReceiver.teleport(cord: Cord, world: World? = null, yaw: Float? = null, pitch: Float? = null) = forPlayer {
    val loc = cord.toLocation(world ?: it.world)
    loc.yaw = yaw ?: it.yaw
    loc.pitch = pitch ?: it.pitch
    it.teleport(loc, TeleportFlag.EntityState.RETAIN_OPEN_INVENTORY)
}

fun MinecraftReceiver.teleport(location: Location) = forPlayer {
    it.teleport(location)
}

fun MinecraftReceiver.closeInventory(reason: InventoryCloseEvent.Reason? = null) = forPlayer {
    if (reason == null) it.closeInventory() else it.closeInventory(reason)
}

fun MinecraftReceiver.location(): Location = forPlayerReturning { it.location }

fun MinecraftReceiver.eachBukkitPlayer(action: (Player) -> Unit): Unit = forPlayer(action)

var MinecraftReceiver.scoreboard: Scoreboard
    get() = forPlayerReturning { it.scoreboard }
    set(value) = forPlayer { it.scoreboard = value }

private fun MinecraftReceiver.forPlayer(action: (Player) -> Unit) {
    if (this is PlayerMinecraftReceiver)
        action(this.player)
    else
        eachReceiver { it.forPlayer(action) }
}

/**
 * A group keeps the value of the last player visited. A group without players leaves ret null, so
 * the !! throws.
 */
private fun <T> MinecraftReceiver.forPlayerReturning(action: (Player) -> T): T {
    if (this is PlayerMinecraftReceiver)
        return action(this.player)

    var ret: T? = null
    forPlayer { ret = action(it) }
    return ret!!
}

/**
 * This extension is chosen over location() only where the receiver is statically typed as
 * ForwardingMinecraftReceiver. An empty group throws from first().
 */
fun ForwardingMinecraftReceiver.location(): Location = cord().toLocation(receivers.first().location().world)

fun SimpleDisplay.start() = start { delay, run ->
    bukkitRunTimer(delay, delay) {
        try {
            // A false result cancels the timer. A swallowed IllegalStateException leaves the timer
            // running, so it fires again after delay ticks.
            if (!run()) it.cancel()
        } catch (_: IllegalStateException) {} // Ignored on purpose.
    }
}
