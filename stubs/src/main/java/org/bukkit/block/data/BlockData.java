// Stand-in for Bukkit's BlockData (only the material).
package org.bukkit.block.data;

public interface BlockData {
    org.bukkit.Material getMaterial();
}
