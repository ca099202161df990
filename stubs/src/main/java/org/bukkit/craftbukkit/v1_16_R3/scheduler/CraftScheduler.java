// Stand-in for CraftBukkit's CraftScheduler.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, CraftTask> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick = 0;

    public synchronized void mainThreadHeartbeat() {
        currentTick++;
        List<CraftTask> due = new ArrayList<>();
        for (CraftTask task : tasks.values()) if (task.nextRun <= currentTick) due.add(task);
        due.sort(Comparator.comparingLong((CraftTask t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (CraftTask task : due) {
            if (task.cancelled) continue;
            try {
                task.task.run();
            } catch (Throwable throwable) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getDescription().getFullName() + " generated an exception", throwable);
            }
            if (task.period > 0 && !task.cancelled) task.nextRun = currentTick + task.period;
            else tasks.remove(task.id);
        }
    }
    public long getCurrentTick() { return currentTick; }
    private synchronized CraftTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        CraftTask task = new CraftTask(plugin, runnable, nextId++, currentTick + Math.max(delay, 0), period == 0 ? 1 : period);
        tasks.put(task.id, task);
        return task;
    }
    @Override public synchronized void cancelTask(int taskId) {
        CraftTask task = tasks.remove(taskId);
        if (task != null) task.cancelled = true;
    }
    @Override public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask task : new ArrayList<>(tasks.values())) if (task.plugin.equals(plugin)) cancelTask(task.id);
    }
    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0L); }
    /**
     * This task runs on the heartbeat thread like a synchronous one, whereas Bukkit hands
     * asynchronous tasks to a separate thread pool.
     */
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0L); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1L); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, period); }
    /**
     * This repeating task also runs on the heartbeat thread instead of in Bukkit's asynchronous
     * pool.
     */
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, period); }
}
