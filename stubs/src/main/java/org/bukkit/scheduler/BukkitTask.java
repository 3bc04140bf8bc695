// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scheduler;

import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

public class BukkitTask {
    private final Plugin owner;
    private final Consumer<? super BukkitTask> action;
    private final long period;
    private long nextRun;
    private boolean cancelled;

    BukkitTask(Plugin owner, Consumer<? super BukkitTask> action, long firstRun, long period) {
        this.owner = owner;
        this.action = action;
        this.nextRun = firstRun;
        this.period = Math.max(1, period);
    }

    public Plugin getOwner() { return owner; }
    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }

    void runIfDue(long tick) {
        if (cancelled || tick < nextRun) return;
        nextRun += period;
        action.accept(this);
    }
}
