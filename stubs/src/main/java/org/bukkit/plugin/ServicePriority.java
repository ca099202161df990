// Stand-in for the Bukkit API's org.bukkit.plugin.ServicePriority: how preferred a service provider is.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
