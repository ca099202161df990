// Stand-in for WildStacker's StackedSpawner: a spawner block with a stack amount.
package com.bgsoftware.wildstacker.api.objects;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class StackedSpawner {
    private final CreatureSpawner spawner;
    private int stackAmount = 1;
    public StackedSpawner(CreatureSpawner spawner) { this.spawner = spawner; }
    public int getStackAmount() { return stackAmount; }
    /**
     * updateName is ignored here; in WildStacker, passing true also refreshes the spawner's shown
     * name.
     */
    public void setStackAmount(int stackAmount, boolean updateName) { this.stackAmount = stackAmount; }
    public Location getLocation() { return spawner.getLocation().clone(); }
    public CreatureSpawner getSpawner() {
        BlockState state = spawner.getLocation().getBlock().getState();
        return state instanceof CreatureSpawner ? (CreatureSpawner) state : spawner;
    }
    public EntityType getSpawnedType() { return getSpawner().getSpawnedType(); }
}
