// Stand-in for CraftBukkit's CraftChunk.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.List;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public record CraftChunk(CraftWorld world, int x, int z) implements Chunk {
    public int getX() { return x; }
    public int getZ() { return z; }
    public World getWorld() { return world; }
    public boolean addPluginChunkTicket(Plugin plugin) { return world.tickets.add(List.of(x, z, plugin)); }
    public boolean removePluginChunkTicket(Plugin plugin) { return world.tickets.remove(List.of(x, z, plugin)); }
}
