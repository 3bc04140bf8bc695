package com.drarivia.libpg.display

import java.util.Locale
import net.kyori.adventure.audience.Audience
import net.kyori.adventure.key.Key
import net.kyori.adventure.sound.Sound

/**
 * Someone the displays and helpers of libpg show things to: one player, or a group of receivers.
 */
interface MinecraftReceiver : Audience {
    fun locale(): Locale

    fun playSound(key: Key, volume: Float, pitch: Float) = playSound(Sound.sound(key, Sound.Source.MASTER, volume, pitch))

    /** Runs [action] for each receiver that this one stands for. */
    fun eachReceiver(action: (MinecraftReceiver) -> Unit)
}
