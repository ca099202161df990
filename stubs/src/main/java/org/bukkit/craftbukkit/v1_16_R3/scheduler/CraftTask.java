// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftTask: a task with its next run tick and period.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {
    final Runnable task;
    final Plugin plugin;
    final int id;
    final boolean sync;
    final long period;
    long nextRun;
    boolean cancelled;

    CraftTask(Plugin plugin, Runnable task, int id, boolean sync, long nextRun, long period) {
        this.plugin = plugin;
        this.task = task;
        this.id = id;
        this.sync = sync;
        this.nextRun = nextRun;
        this.period = period;
    }

    @Override public int getTaskId() { return id; }
    @Override public Plugin getOwner() { return plugin; }
    @Override public boolean isSync() { return sync; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void cancel() { Bukkit.getScheduler().cancelTask(id); }
}
