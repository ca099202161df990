// Stand-in for Bukkit's JavaPluginLoader: reads plugin.yml from a jar, makes the plugin in its own class loader, enables and disables it.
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
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public final class JavaPluginLoader implements PluginLoader {
    final Server server;
    private final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();

    public JavaPluginLoader(Server instance) { server = instance; }
    /**
     * Unlike Bukkit, nothing checks that the file exists or that hard dependencies are present.
     */
    @Override public Plugin loadPlugin(final File file) throws InvalidPluginException {
        try {
            PluginDescriptionFile description = getPluginDescription(file);
            PluginClassLoader loader = new PluginClassLoader(this, getClass().getClassLoader(), description, new File(file.getParentFile(), description.getName()), file);
            loaders.add(loader);
            return loader.plugin;
        } catch (InvalidPluginException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new InvalidPluginException(ex);
        }
    }
    public void initialize(JavaPlugin plugin, PluginDescriptionFile description, File pluginsFolder) {
        plugin.init(this, server, description, new File(pluginsFolder, description.getName()), plugin.getClass().getClassLoader());
    }
    @Override public PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException {
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) throw new InvalidDescriptionException(new java.io.FileNotFoundException("Jar does not contain plugin.yml"));
            try (InputStream stream = jar.getInputStream(entry)) {
                // A YAML syntax error escapes as an unchecked SnakeYAML exception, where Bukkit
                // wraps it in InvalidDescriptionException.
                return new PluginDescriptionFile(stream);
            }
        } catch (IOException ex) {
            throw new InvalidDescriptionException(ex);
        }
    }
    Class<?> getClassByName(final String name, PluginClassLoader requester) {
        for (PluginClassLoader loader : loaders) {
            Class<?> result = loader == requester ? null : loader.findOwnClass(name);
            if (result != null) return result;
        }
        return null;
    }
    @Override public void enablePlugin(final Plugin plugin) { setEnabled(plugin, true); }
    @Override public void disablePlugin(Plugin plugin) { setEnabled(plugin, false); }
    /**
     * No enable or disable event is fired, and disabling keeps the class loader in the lookup
     * list, unlike Bukkit.
     */
    private void setEnabled(Plugin plugin, boolean enabled) {
        if (plugin.isEnabled() == enabled) return;
        String name = plugin.getDescription().getFullName();
        plugin.getLogger().info((enabled ? "Enabling " : "Disabling ") + name);
        try {
            ((JavaPlugin) plugin).setEnabled(enabled);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + name + " (Is it up to date?)", ex);
        }
    }
}
