package com.drarivia.libpg.display

import com.drarivia.libpg.lang.Translation
import com.drarivia.libpg.storing.Cord
import com.drarivia.libpg.util.toCord
import java.util.Locale
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.audience.ForwardingAudience

/** A group of [receivers] as one receiver; what is shown to it is shown to each of them. */
open class ForwardingMinecraftReceiver(val receivers: List<MinecraftReceiver>) : MinecraftReceiver, ForwardingAudience {
    override fun audiences(): Iterable<Audience> = receivers

    /** A group has no one language, so it gets the default one. */
    override fun locale(): Locale = Translation.DEFAULT_LOCALE

    override fun eachReceiver(action: (MinecraftReceiver) -> Unit) = receivers.forEach(action)

    /** The centre of the receivers' locations. */
    fun cord(): Cord {
        val cords = receivers.map { it.location().toCord() }
        return Cord(cords.map { it.x }.average(), cords.map { it.y }.average(), cords.map { it.z }.average())
    }
}
