// Stand-in for Bukkit's SimplePluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final JavaPluginLoader loader;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public SimplePluginManager(Server instance) {
        server = instance;
        loader = new JavaPluginLoader(instance);
    }

    public synchronized void addPlugin(Plugin plugin) { plugins.put(plugin.getDescription().getName(), plugin); }
    @Override public Plugin[] loadPlugins(File directory) {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".jar"));
        if (files == null) return new Plugin[0];
        Arrays.sort(files);
        Map<String, File> byName = new LinkedHashMap<>();
        Map<String, PluginDescriptionFile> descriptions = new LinkedHashMap<>();
        for (File file : files) {
            try {
                PluginDescriptionFile description = loader.getPluginDescription(file);
                // A second jar with the same plugin name silently replaces the first; Bukkit logs
                // an ambiguous name.
                byName.put(description.getName(), file);
                descriptions.put(description.getName(), description);
            } catch (InvalidDescriptionException ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + file.getPath() + "' in folder '" + directory.getPath() + "'", ex);
            }
        }
        List<Plugin> result = new ArrayList<>();
        Set<String> done = new HashSet<>();
        for (String name : descriptions.keySet()) loadInOrder(name, descriptions, byName, done, result, new HashSet<>());
        return result.toArray(new Plugin[0]);
    }
    private void loadInOrder(String name, Map<String, PluginDescriptionFile> descriptions, Map<String, File> files, Set<String> done, List<Plugin> result, Set<String> visiting) {
        // Visiting only stops recursion, so a hard dependency cycle still loads, whereas Bukkit
        // refuses it as circular.
        if (done.contains(name) || !visiting.add(name)) return;
        PluginDescriptionFile description = descriptions.get(name);
        List<String> before = new ArrayList<>(description.getDepend());
        before.addAll(description.getSoftDepend());
        for (String dependency : before) if (descriptions.containsKey(dependency)) loadInOrder(dependency, descriptions, files, done, result, visiting);
        done.add(name);
        for (String dependency : description.getDepend()) {
            if (!descriptions.containsKey(dependency) && getPlugin(dependency) == null) {
                server.getLogger().severe("Could not load '" + files.get(name).getPath() + "': Unknown dependency " + dependency);
                return;
            }
        }
        try {
            result.add(loadPlugin(files.get(name)));
        } catch (InvalidPluginException | InvalidDescriptionException ex) {
            server.getLogger().log(Level.SEVERE, "Could not load '" + files.get(name).getPath() + "'", ex);
        }
    }
    @Override public synchronized Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException {
        Plugin result = loader.loadPlugin(file);
        addPlugin(result);
        return result;
    }
    @Override public synchronized Plugin getPlugin(String name) { return plugins.get(name.replace(' ', '_')); }
    @Override public synchronized Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }
    @Override public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }
    @Override public synchronized boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled(); }
    /**
     * Unlike Bukkit, plugin.yml commands are not registered and loader exceptions are not caught.
     */
    @Override public void enablePlugin(final Plugin plugin) { if (!plugin.isEnabled()) plugin.getPluginLoader().enablePlugin(plugin); }
    @Override public void disablePlugins() {
        Plugin[] plugins = getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) disablePlugin(plugins[i]);
    }
    @Override public void disablePlugin(final Plugin plugin) {
        if (!plugin.isEnabled()) return;
        try {
            plugin.getPluginLoader().disablePlugin(plugin);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred (in the plugin loader) while disabling " + plugin.getDescription().getFullName(), ex);
        }
        // Only the loader call is guarded; Bukkit guards every cleanup step and also unregisters
        // messaging channels.
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        HandlerList.unregisterAll(plugin);
    }
    /**
     * Unlike Bukkit, nothing checks that the event fires on the right thread for its sync or async
     * kind, and sync events take no lock.
     */
    @Override public void callEvent(Event event) {
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled()) continue;
            try {
                registration.callEvent(event);
            } catch (Throwable ex) {
                Throwable cause = ex instanceof EventException && ex.getCause() != null ? ex.getCause() : ex;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName(), cause);
            }
        }
    }
    @Override public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new HashSet<>(Arrays.asList(listener.getClass().getMethods()));
        // Superclasses' private handlers are also scanned, where Bukkit uses only public methods
        // and the listener class's own declared ones.
        for (Class<?> c = listener.getClass(); c != Object.class; c = c.getSuperclass()) methods.addAll(Arrays.asList(c.getDeclaredMethods()));
        List<Method> sorted = new ArrayList<>(methods);
        sorted.sort((a, b) -> a.toString().compareTo(b.toString()));
        for (final Method method : sorted) {
            final EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic()) continue;
            final Class<?> eventClass;
            if (method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(eventClass = method.getParameterTypes()[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            EventExecutor executor = (l, event) -> {
                try {
                    if (eventClass.isInstance(event)) method.invoke(l, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable t) {
                    throw new EventException(t);
                }
            };
            handlerList(eventClass).register(new RegisteredListener(listener, executor, eh.priority(), plugin, eh.ignoreCancelled()));
        }
    }
    private HandlerList handlerList(Class<?> type) {
        for (Class<?> c = type; Event.class.isAssignableFrom(c) && c != Event.class; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalPluginAccessException(e.toString());
            }
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + type.getName() + ". Static getHandlerList method required!");
    }
}
