// Stand-in for the Bukkit API's org.bukkit.plugin.IllegalPluginAccessException: a disabled plugin tried to act.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException() {}
    public IllegalPluginAccessException(String msg) { super(msg); }
}
