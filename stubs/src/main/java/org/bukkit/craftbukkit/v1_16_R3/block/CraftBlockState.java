// Stand-in for CraftBukkit's CraftBlockState: a snapshot of a block's type that update() writes back.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;

public class CraftBlockState implements BlockState {
    protected final CraftBlock block;
    private final Material type;

    public CraftBlockState(CraftBlock block) { this.block = block; this.type = block.getType(); }
    public World getWorld() { return block.world(); }
    public Location getLocation() { return block.getLocation(); }
    public boolean update() { return update(false); }
    public boolean update(boolean force) { return update(force, true); }
    /**
     * applyPhysics is ignored and only the type is restored; CraftBukkit writes full block data.
     */
    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() == type) return true;
        if (force) block.setType(type);
        return force;
    }
}
