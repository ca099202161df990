// Stand-in for Bukkit's PluginLogger: a logger that prefixes messages with the plugin's name.
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PluginLogger extends Logger {
    private final String pluginName;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        String prefix = context.getDescription().getPrefix();
        pluginName = prefix != null ? "[" + prefix + "] " : "[" + context.getDescription().getName() + "] ";
        // Skipped when the server is null; Bukkit calls setParent unconditionally.
        if (context.getServer() != null) setParent(context.getServer().getLogger());
        setLevel(Level.ALL);
    }

    @Override public void log(LogRecord logRecord) {
        logRecord.setMessage(pluginName + logRecord.getMessage());
        super.log(logRecord);
    }
}
