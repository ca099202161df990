// Stand-in for Bukkit's AnimalTamer.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
    java.util.UUID getUniqueId();
}
