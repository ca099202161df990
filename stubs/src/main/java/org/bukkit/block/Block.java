// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public interface Block {
    Block getRelative(int modX, int modY, int modZ);
    Block getRelative(BlockFace face);
    Material getType();
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    void setType(Material type);
    BlockState getState();
    boolean isEmpty();
    Collection<ItemStack> getDrops();
}
