package com.drarivia.libpg.display

import java.util.Locale
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.audience.ForwardingAudience
import org.bukkit.entity.Player

/** A single [player] as a receiver. */
class PlayerMinecraftReceiver(val player: Player) : MinecraftReceiver, ForwardingAudience.Single {
    override fun audience(): Audience = player

    override fun locale(): Locale = player.locale()

    override fun eachReceiver(action: (MinecraftReceiver) -> Unit) = action(this)
}
