// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.entity;

public interface TeleportFlag {
    enum EntityState implements TeleportFlag { RETAIN_PASSENGERS, RETAIN_VEHICLE, RETAIN_OPEN_INVENTORY }
}
