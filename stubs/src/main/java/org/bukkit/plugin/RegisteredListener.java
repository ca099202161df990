// Stand-in for Bukkit's RegisteredListener.
package org.bukkit.plugin;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final EventPriority priority;
    private final Plugin plugin;
    private final EventExecutor executor;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, EventExecutor executor, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener; this.priority = priority; this.plugin = plugin; this.executor = executor; this.ignoreCancelled = ignoreCancelled;
    }
    public Plugin getPlugin() { return plugin; }
    public EventPriority getPriority() { return priority; }
    public void callEvent(Event event) throws EventException {
        if (!(ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled())) executor.execute(listener, event);
    }
}
