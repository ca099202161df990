// Stand-in for Bukkit's InvalidDescriptionException: a plugin.yml is invalid.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(final Throwable cause) { super("Invalid plugin.yml", cause); }
    public InvalidDescriptionException(final String message) { super(message); }
}
