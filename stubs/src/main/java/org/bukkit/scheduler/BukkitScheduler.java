// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

/** Counts the ticks; tasks run only as {@link #tick()} advances the clock. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int currentTick;

    public int getCurrentTick() { return currentTick; }

    /** A delay below one tick still waits for the next tick. */
    public BukkitTask runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : List.copyOf(tasks)) task.runIfDue(currentTick);
        tasks.removeIf(BukkitTask::isCancelled);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : tasks) if (task.getOwner() == plugin) task.cancel();
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
