// Stand-in for Bukkit's PluginLoader: loads, enables and disables plugins of one kind.
package org.bukkit.plugin;

import java.io.File;

public interface PluginLoader {
    Plugin loadPlugin(File file) throws InvalidPluginException;
    PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException;
    void enablePlugin(Plugin plugin);
    void disablePlugin(Plugin plugin);
}
