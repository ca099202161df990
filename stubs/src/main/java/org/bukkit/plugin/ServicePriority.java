// Stand-in for Bukkit's ServicePriority: how preferred a service provider is.
package org.bukkit.plugin;

public enum ServicePriority { Normal }
