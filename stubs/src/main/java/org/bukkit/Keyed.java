// Stand-in for Bukkit's Keyed: something identified by a NamespacedKey.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
