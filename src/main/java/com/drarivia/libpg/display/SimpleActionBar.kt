/*
 * Resends the receiver's localised text as an action bar on each update, and blanks it on removal.
 */
package com.drarivia.libpg.display

import java.util.Locale
import net.kyori.adventure.text.Component

/**
 * Basic implementation of [SimpleDisplay] for an Action-Bar.
 */
open class SimpleActionBar(receiver: MinecraftReceiver, updateInterval: Long, protected val text: (Locale) -> Component) : SimpleDisplay(receiver, updateInterval) {
    /**
     * Nothing to prepare; the first update shows the text.
     */
    override fun setup() {}

    override fun update() = receiver.sendActionBar(text(receiver.locale()))

    override fun remove() = receiver.sendActionBar(Component.empty())
}
