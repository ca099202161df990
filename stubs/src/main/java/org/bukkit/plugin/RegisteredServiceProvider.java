// Stand-in for Bukkit's RegisteredServiceProvider: a registered provider of a service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final Plugin plugin;
    private final T provider;

    public RegisteredServiceProvider(T provider, Plugin plugin) { this.plugin = plugin; this.provider = provider; }
    public Plugin getPlugin() { return plugin; }
    public T getProvider() { return provider; }
}
