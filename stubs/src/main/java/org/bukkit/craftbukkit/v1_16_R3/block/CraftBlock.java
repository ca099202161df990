// Stand-in for CraftBukkit's CraftBlock: one position of a CraftWorld.
package org.bukkit.craftbukkit.v1_16_R3.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.inventory.ItemStack;

/**
 * Only the Y offset of a face moves the block here, so north, south, east and west return this
 * same position; Bukkit adds the face's X, Y and Z offsets.
 */
public record CraftBlock(CraftWorld world, int x, int y, int z) implements Block {
    public Block getRelative(int modX, int modY, int modZ) { return new CraftBlock(world, x + modX, y + modY, z + modZ); }
    public Block getRelative(BlockFace face) { return getRelative(0, face.getModY(), 0); }
    public Material getType() { return world.getType(this); }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public void setType(Material type) { world.setType(this, type); }
    public BlockState getState() { return getType() == Material.SPAWNER ? new CraftCreatureSpawner(this) : new CraftBlockState(this); }
    public boolean isEmpty() { return getType().isAir(); }
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        Material type = getType();
        if (!type.isAir() && type != Material.SPAWNER && type.isItem()) drops.add(new ItemStack(type));
        return drops;
    }
}
