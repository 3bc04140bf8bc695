// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final File worldContainer;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public Server(File worldContainer) { this.worldContainer = worldContainer; }

    public File getWorldContainer() { return worldContainer; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public World getWorld(String name) { return worlds.get(name); }
    /**
     * A snapshot; Paper's is a live unmodifiable view.
     */
    public List<Player> getOnlinePlayers() { return List.copyOf(players); }

    public World createWorld(WorldCreator creator) {
        // Returns the named world or a new empty one; Paper loads or generates it on disk.
        return worlds.computeIfAbsent(creator.name(), World::new);
    }

    public Player addPlayer(Player player) {
        players.add(player);
        return player;
    }
}
