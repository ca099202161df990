// Stand-in for Bukkit's Nameable: something with a custom name.
package org.bukkit;

public interface Nameable {
    String getCustomName();
    void setCustomName(String name);
}
