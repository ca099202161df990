// Stand-in for Bukkit's OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import java.util.UUID;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator, AnimalTamer, ConfigurationSerializable {
    boolean isOnline();
    String getName();
    UUID getUniqueId();
}
