// Stand-in for the Bukkit API's org.bukkit.plugin.SimpleServicesManager: providers per service, highest priority first.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {
    private final Map<Class<?>, List<RegisteredServiceProvider<?>>> providers = new LinkedHashMap<>();

    @Override public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> registered = providers.computeIfAbsent(service, k -> new ArrayList<>());
            RegisteredServiceProvider<T> registeredProvider = new RegisteredServiceProvider<>(service, provider, priority, plugin);
            int position = Collections.binarySearch(registered, registeredProvider);
            registered.add(position < 0 ? -(position + 1) : position, registeredProvider);
        }
    }

    @Override public void unregisterAll(Plugin plugin) {
        synchronized (providers) {
            for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getPlugin().equals(plugin));
            providers.values().removeIf(List::isEmpty);
        }
    }

    @Override public void unregister(Class<?> service, Object provider) {
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> list = providers.get(service);
            if (list != null) {
                list.removeIf(r -> r.getProvider() == provider);
                if (list.isEmpty()) providers.remove(service);
            }
        }
    }

    @Override public void unregister(Object provider) {
        synchronized (providers) {
            for (List<RegisteredServiceProvider<?>> list : providers.values()) list.removeIf(r -> r.getProvider().equals(provider));
            providers.values().removeIf(List::isEmpty);
        }
    }

    @Override public <T> T load(Class<T> service) {
        RegisteredServiceProvider<T> registration = getRegistration(service);
        return registration == null ? null : registration.getProvider();
    }

    @SuppressWarnings("unchecked")
    @Override public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> registered = providers.get(service);
            return registered == null || registered.isEmpty() ? null : (RegisteredServiceProvider<T>) registered.get(0);
        }
    }

    @Override public List<RegisteredServiceProvider<?>> getRegistrations(Plugin plugin) {
        List<RegisteredServiceProvider<?>> result = new ArrayList<>();
        synchronized (providers) {
            for (List<RegisteredServiceProvider<?>> registered : providers.values()) {
                for (RegisteredServiceProvider<?> provider : registered) if (provider.getPlugin().equals(plugin)) result.add(provider);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> Collection<RegisteredServiceProvider<T>> getRegistrations(Class<T> service) {
        List<RegisteredServiceProvider<T>> result = new ArrayList<>();
        synchronized (providers) {
            List<RegisteredServiceProvider<?>> registered = providers.get(service);
            if (registered != null) for (RegisteredServiceProvider<?> provider : registered) result.add((RegisteredServiceProvider<T>) provider);
        }
        return result;
    }

    @Override public Collection<Class<?>> getKnownServices() { synchronized (providers) { return new ArrayList<>(providers.keySet()); } }
    @Override public <T> boolean isProvidedFor(Class<T> service) { return getRegistration(service) != null; }
}
