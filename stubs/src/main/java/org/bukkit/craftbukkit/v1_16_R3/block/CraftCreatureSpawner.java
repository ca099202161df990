// Stand-in for CraftBukkit's CraftCreatureSpawner: a snapshot of a spawner's data (Tile); update() writes it to the world.
package org.bukkit.craftbukkit.v1_16_R3.block;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {
    public static class Tile {
        public EntityType type = EntityType.PIG;
        public int delay = 20, min = 200, max = 800;

        Tile copy() { Tile t = new Tile(); t.type = type; t.delay = delay; t.min = min; t.max = max; return t; }
    }

    private final Tile data;

    public CraftCreatureSpawner(CraftBlock block) {
        super(block);
        Tile tile = block.world().spawners.get(block);
        data = tile == null ? new Tile() : tile.copy();
    }

    @Override public boolean update(boolean force, boolean applyPhysics) {
        boolean result = super.update(force, applyPhysics);
        if (result && block.getType() == Material.SPAWNER) block.world().spawners.put(block, data.copy());
        return result;
    }
    public EntityType getSpawnedType() { return data.type; }
    public void setSpawnedType(EntityType type) {
        if (type == null || type.getName() == null) throw new IllegalArgumentException("Can't spawn EntityType " + type + " from mobspawners!");
        data.type = type;
    }
    public int getDelay() { return data.delay; }
    public void setDelay(int delay) { data.delay = delay; }
    public int getMinSpawnDelay() { return data.min; }
    public void setMinSpawnDelay(int delay) {
        if (delay > data.max) throw new IllegalArgumentException("Minimum Spawn Delay must be less than or equal to the maximum spawn delay.");
        data.min = delay;
    }
    public int getMaxSpawnDelay() { return data.max; }
    public void setMaxSpawnDelay(int delay) {
        if (delay <= 0) throw new IllegalArgumentException("Maximum Spawn Delay must be greater than 0.");
        if (data.min > delay) throw new IllegalArgumentException("Maximum Spawn Delay must be greater than or equal to minimum spawn delay.");
        data.max = delay;
    }
    /**
     * Both values are fixed here and have no setters; CraftBukkit reads the spawner's stored count
     * and player range, which default to 4 and 16.
     */
    public int getSpawnCount() { return 4; }
    public int getRequiredPlayerRange() { return 16; }
}
