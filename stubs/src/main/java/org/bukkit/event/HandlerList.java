// Stand-in for Bukkit's HandlerList: one event class's registered listeners, by priority.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> allLists = new ArrayList<>();
    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() { synchronized (allLists) { allLists.add(this); } }
    public static void unregisterAll(Plugin plugin) { synchronized (allLists) { for (HandlerList h : allLists) h.unregister(plugin); } }
    /**
     * A listener registered twice is kept twice here, whereas Bukkit throws IllegalStateException.
     */
    public synchronized void register(RegisteredListener listener) {
        handlers.add(listener);
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }
    public synchronized void unregister(Plugin plugin) { handlers.removeIf(l -> l.getPlugin().equals(plugin)); }
    public synchronized RegisteredListener[] getRegisteredListeners() { return handlers.toArray(new RegisteredListener[0]); }
}
