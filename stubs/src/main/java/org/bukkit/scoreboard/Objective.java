// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import net.kyori.adventure.text.Component;

public class Objective {
    private Scoreboard scoreboard;
    private final String name;
    private final Component displayName;
    private DisplaySlot displaySlot;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    Objective(Scoreboard scoreboard, String name, Component displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() { return name; }
    public Component displayName() { return displayName; }
    /** Null once unregistered. */
    public Scoreboard getScoreboard() { return scoreboard; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }

    /** One objective per slot: the one shown there before leaves it. */
    public void setDisplaySlot(DisplaySlot slot) {
        if (slot != null && scoreboard != null) scoreboard.clearSlot(slot);
        displaySlot = slot;
    }

    public Score getScore(String entry) { return scores.computeIfAbsent(entry, e -> new Score()); }

    public void unregister() {
        if (scoreboard == null) throw new IllegalStateException("Unregistered scoreboard component");
        scoreboard.remove(this);
        scoreboard = null;
        displaySlot = null;
    }
}
