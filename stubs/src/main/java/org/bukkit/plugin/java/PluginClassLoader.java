// Stand-in for Bukkit's PluginClassLoader: loads one plugin jar (parent: the server's classes) and makes its main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.PluginDescriptionFile;

final class PluginClassLoader extends URLClassLoader {
    private final JavaPluginLoader loader;
    final JavaPlugin plugin;

    static { ClassLoader.registerAsParallelCapable(); }

    PluginClassLoader(JavaPluginLoader loader, ClassLoader parent, PluginDescriptionFile description, File dataFolder, File file) throws IOException, InvalidPluginException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.loader = loader;
        try {
            plugin = Class.forName(description.getMain(), true, this).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new InvalidPluginException("Cannot make main class `" + description.getMain() + "'", ex);
        }
        // init runs only after the main class's constructor returns, so that constructor sees a
        // null server, description and logger; Bukkit sets them from within JavaPlugin's
        // constructor.
        plugin.init(loader, loader.server, description, dataFolder, this);
    }
    @Override public URL getResource(String name) { return findResource(name); }
    @Override protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.startsWith("org.bukkit.") || name.startsWith("net.minecraft.")) throw new ClassNotFoundException(name);
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException ex) {
            Class<?> result = loader.getClassByName(name, this);
            if (result == null) throw ex;
            return result;
        }
    }
    Class<?> findOwnClass(String name) {
        try {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }
}
