// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

import java.io.File;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static Server getServer() { return server; }
    public static void setServer(Server server) { Bukkit.server = server; }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static int getCurrentTick() { return server.getScheduler().getCurrentTick(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static File getWorldContainer() { return server.getWorldContainer(); }
    public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }
}
