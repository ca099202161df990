// Stand-in for Bukkit's World: blocks and entities in memory.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    Chunk getChunkAt(Location location);
    Item dropItem(Location location, ItemStack item);
    Item dropItemNaturally(Location location, ItemStack item);
    Entity spawnEntity(Location loc, EntityType type);
    <T extends Entity> T spawn(Location location, Class<T> clazz);
    List<Entity> getEntities();
    String getName();
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
    Spigot spigot();

    /**
     * Empty here, while Bukkit's World.Spigot has methods of its own.
     */
    class Spigot {}
}
