// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

import net.kyori.adventure.util.TriState;

public class WorldCreator {
    private final String name;
    private TriState keepSpawnLoaded = TriState.NOT_SET;

    private WorldCreator(String name) { this.name = name; }

    public static WorldCreator name(String name) { return new WorldCreator(name); }

    public String name() { return name; }

    public WorldCreator keepSpawnLoaded(TriState keepSpawnLoaded) {
        this.keepSpawnLoaded = keepSpawnLoaded;
        return this;
    }
}
