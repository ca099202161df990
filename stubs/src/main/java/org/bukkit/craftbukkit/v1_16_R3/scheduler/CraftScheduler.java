// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler: every task (sync or async) runs on the main thread when ticks are advanced.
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
    private CraftTask running;

    /** Advances one tick: runs, in order, every task due now. */
    public synchronized void mainThreadHeartbeat() {
        currentTick++;
        List<CraftTask> due = new ArrayList<>();
        for (CraftTask task : tasks.values()) if (task.nextRun <= currentTick) due.add(task);
        due.sort(Comparator.comparingLong((CraftTask t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (CraftTask task : due) {
            if (task.cancelled) continue;
            running = task;
            try {
                task.task.run();
            } catch (Throwable throwable) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getDescription().getFullName() + " generated an exception", throwable);
            } finally {
                running = null;
            }
            if (task.period > 0 && !task.cancelled) task.nextRun = currentTick + task.period;
            else tasks.remove(task.id);
        }
    }

    public long getCurrentTick() { return currentTick; }

    private synchronized CraftTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
        if (runnable == null) throw new IllegalArgumentException("Task cannot be null");
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        if (delay < 0L) delay = 0;
        if (period == 0L) period = 1L; else if (period < -1L) period = -1L;
        CraftTask task = new CraftTask(plugin, runnable, nextId++, sync, currentTick + delay, period);
        tasks.put(task.id, task);
        return task;
    }

    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return runTaskLater(plugin, task, delay).getTaskId(); }
    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 0L); }
    @Override public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period).getTaskId(); }

    @Override public synchronized void cancelTask(int taskId) {
        CraftTask task = tasks.remove(taskId);
        if (task != null) task.cancelled = true;
    }

    @Override public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask task : new ArrayList<>(tasks.values())) if (task.plugin.equals(plugin)) cancelTask(task.id);
    }

    @Override public synchronized boolean isCurrentlyRunning(int taskId) { return running != null && running.id == taskId; }
    @Override public synchronized boolean isQueued(int taskId) { return tasks.containsKey(taskId); }
    @Override public synchronized List<BukkitTask> getPendingTasks() { return new ArrayList<>(tasks.values()); }

    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0L); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return runTaskLaterAsynchronously(plugin, task, 0L); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, true, delay, -1L); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, false, delay, -1L); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, true, delay, period); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, false, delay, period); }
}
