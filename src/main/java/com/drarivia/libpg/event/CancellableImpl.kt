/*
 * Keeps one mutable cancelled flag, starting from the constructor argument or false, behind
 * Bukkit's Cancellable interface.
 */
package com.drarivia.libpg.event

import org.bukkit.event.Cancellable

class CancellableImpl(cancelledData: Boolean = false) : Cancellable {
    private var cancelledData = cancelledData

    override fun isCancelled(): Boolean {
        return cancelledData
    }

    override fun setCancelled(cancel: Boolean) {
        cancelledData = cancel
    }
}
