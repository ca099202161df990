// Stand-in for the Bukkit API's org.bukkit.plugin.InvalidPluginException: a plugin jar cannot be loaded.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {
    public InvalidPluginException(final Throwable cause) { super(cause); }
    public InvalidPluginException() { }
    public InvalidPluginException(final String message, final Throwable cause) { super(message, cause); }
    public InvalidPluginException(final String message) { super(message); }
}
