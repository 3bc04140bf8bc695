package com.drarivia.libpg.display

import java.util.Locale
import net.kyori.adventure.bossbar.BossBar
import net.kyori.adventure.text.Component

/**
 * Basic implementation of the Minecraft [BossBar], the bar at the top of the screen with a text and maybe a progress.
 *
 * @property title The title / text of the boss-bar.
 * @property progress Some progress to show with the boss-bar, leave at 1 for 100%.
 * @property color The color of the bar, by default white.
 * @property overlay The overlay of the bar, by default a plain progress bar.
 */
open class SimpleBossBar(
    receiver: MinecraftReceiver,
    updateInterval: Long,
    val title: (Locale) -> Component,
    val progress: () -> Float = { 1f },
    val color: (Float) -> BossBar.Color = { BossBar.Color.WHITE },
    val overlay: (Float) -> BossBar.Overlay = { BossBar.Overlay.PROGRESS }
) : SimpleDisplay(receiver, updateInterval) {
    // At construction progress() is called three times, so a changing supplier can give color and
    // overlay different values. Adventure expects progress within 0 to 1.
    private val bossBar = BossBar.bossBar(title(receiver.locale()), progress(), color(progress()), overlay(progress()))

    override fun setup() { bossBar.addViewer(receiver) }

    override fun update() {
        bossBar.name(title(receiver.locale()))
        // Read once per update so the bar, color and overlay all agree on one value.
        val progress = progress()
        bossBar.progress(progress)
        bossBar.color(color(progress))
        bossBar.overlay(overlay(progress))
    }

    override fun remove() { bossBar.removeViewer(receiver) }
}
