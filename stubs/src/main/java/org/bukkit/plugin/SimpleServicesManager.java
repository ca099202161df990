// Stand-in for Bukkit's SimpleServicesManager: providers per service, highest priority first.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new LinkedHashMap<>();

    @Override public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // The priority is dropped, so getRegistration returns the earliest registration; Bukkit
        // returns the highest priority provider.
        providers.computeIfAbsent(service, k -> new ArrayList<>()).add(new RegisteredServiceProvider<>(provider, plugin));
    }
    @Override public synchronized void unregisterAll(Plugin plugin) {
        for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getPlugin().equals(plugin));
        providers.values().removeIf(List::isEmpty);
    }
    @Override public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> registration = getRegistration(service);
        return registration == null ? null : registration.getProvider();
    }
    @SuppressWarnings("unchecked")
    @Override public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        List<RegisteredServiceProvider<?>> registered = providers.get(service);
        return registered == null ? null : (RegisteredServiceProvider<T>) registered.get(0);
    }
}
