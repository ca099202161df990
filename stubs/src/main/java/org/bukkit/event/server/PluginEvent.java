// Stand-in for the Bukkit API's org.bukkit.event.server.PluginEvent: an event about a plugin.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public abstract class PluginEvent extends Event {
    private final Plugin plugin;
    public PluginEvent(final Plugin plugin) { this.plugin = plugin; }
    public Plugin getPlugin() { return plugin; }
}
