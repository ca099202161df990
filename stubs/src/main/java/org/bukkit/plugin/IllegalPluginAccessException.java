// Stand-in for Bukkit's IllegalPluginAccessException: a disabled plugin tried to act.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException() {}
    public IllegalPluginAccessException(String msg) { super(msg); }
}
