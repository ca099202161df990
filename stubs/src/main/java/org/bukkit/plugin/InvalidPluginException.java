// Stand-in for Bukkit's InvalidPluginException: a plugin jar cannot be loaded.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {
    public InvalidPluginException(final Throwable cause) { super(cause); }
    public InvalidPluginException(final String message, final Throwable cause) { super(message, cause); }
}
