// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPluginLoader: reads plugin.yml from a jar, makes the plugin in its own class loader, enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public final class JavaPluginLoader implements PluginLoader {
    final Server server;
    private final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();

    public JavaPluginLoader(Server instance) { this.server = instance; }

    @Override public Plugin loadPlugin(final File file) throws InvalidPluginException {
        if (!file.exists()) throw new InvalidPluginException(new java.io.FileNotFoundException(file.getPath() + " does not exist"));
        final PluginDescriptionFile description;
        try {
            description = getPluginDescription(file);
        } catch (InvalidDescriptionException ex) {
            throw new InvalidPluginException(ex);
        }
        final File dataFolder = new File(file.getParentFile(), description.getName());
        if (dataFolder.exists() && !dataFolder.isDirectory()) {
            throw new InvalidPluginException("Projected datafolder: `" + dataFolder + "' for " + description.getFullName() + " (" + file + ") exists and is not a directory");
        }
        final PluginClassLoader loader;
        try {
            loader = new PluginClassLoader(this, getClass().getClassLoader(), description, dataFolder, file);
        } catch (InvalidPluginException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new InvalidPluginException(ex);
        }
        loaders.add(loader);
        return loader.plugin;
    }

    /** Stand-in only: gives a plugin made outside a jar its description, data folder plugins/<name>/ and class loader. */
    public void initialize(JavaPlugin plugin, PluginDescriptionFile description, File pluginsFolder) {
        plugin.init(this, server, description, new File(pluginsFolder, description.getName()), null, plugin.getClass().getClassLoader());
    }

    @Override public PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException {
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) throw new InvalidDescriptionException(new java.io.FileNotFoundException("Jar does not contain plugin.yml"));
            try (InputStream stream = jar.getInputStream(entry)) {
                return new PluginDescriptionFile(stream);
            }
        } catch (IOException ex) {
            throw new InvalidDescriptionException(ex);
        }
    }

    Class<?> getClassByName(final String name, PluginClassLoader requester) {
        for (PluginClassLoader loader : loaders) {
            if (loader == requester) continue;
            Class<?> result = loader.findOwnClass(name);
            if (result != null) return result;
        }
        return null;
    }

    @Override public void enablePlugin(final Plugin plugin) {
        if (!(plugin instanceof JavaPlugin)) throw new IllegalArgumentException("Plugin is not associated with this PluginLoader");
        if (plugin.isEnabled()) return;
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        JavaPlugin jPlugin = (JavaPlugin) plugin;
        try {
            jPlugin.setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        server.getPluginManager().callEvent(new PluginEnableEvent(plugin));
    }

    @Override public void disablePlugin(Plugin plugin) {
        if (!(plugin instanceof JavaPlugin)) throw new IllegalArgumentException("Plugin is not associated with this PluginLoader");
        if (!plugin.isEnabled()) return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        server.getPluginManager().callEvent(new PluginDisableEvent(plugin));
        JavaPlugin jPlugin = (JavaPlugin) plugin;
        try {
            jPlugin.setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }
}
