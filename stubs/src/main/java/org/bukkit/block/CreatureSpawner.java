// Stand-in for Bukkit's CreatureSpawner: a spawner's state.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
    void setSpawnedType(EntityType creatureType);
    int getDelay();
    void setDelay(int delay);
    int getMinSpawnDelay();
    void setMinSpawnDelay(int delay);
    int getMaxSpawnDelay();
    void setMaxSpawnDelay(int delay);
    int getSpawnCount();
    int getRequiredPlayerRange();
}
