// Stand-in for CraftBukkit's CraftTask: a task with its next run tick and period.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {
    final Runnable task;
    final Plugin plugin;
    final int id;
    final long period;
    long nextRun;
    boolean cancelled;

    CraftTask(Plugin plugin, Runnable task, int id, long nextRun, long period) {
        this.plugin = plugin; this.task = task; this.id = id; this.nextRun = nextRun; this.period = period;
    }
    @Override public int getTaskId() { return id; }
}
