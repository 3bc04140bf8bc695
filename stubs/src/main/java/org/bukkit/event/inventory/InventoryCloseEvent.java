// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.event.inventory;

public class InventoryCloseEvent {
    public enum Reason { UNKNOWN, PLAYER, PLUGIN, TELEPORT }
}
