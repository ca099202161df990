// Stand-in for Bukkit's BukkitRunnable: a Runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }
    public synchronized BukkitTask runTask(Plugin plugin) { return task = scheduler().runTask(plugin, this); }
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = scheduler().runTaskTimer(plugin, this, delay, period); }
    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) { return task = scheduler().runTaskTimerAsynchronously(plugin, this, delay, period); }
    public synchronized int getTaskId() throws IllegalStateException {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task.getTaskId();
    }
    private BukkitScheduler scheduler() {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        return Bukkit.getScheduler();
    }
}
