// Stand-in for WildStacker's SystemManager: the stacked spawners, by block, in memory.
package com.bgsoftware.wildstacker.api.handlers;

import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.block.CreatureSpawner;

/**
 * WildStacker's own SystemManager is an interface; here it is a class with a public map, and
 * getStackedSpawner creates and stores an entry for any spawner it is asked about.
 */
public class SystemManager {
    public final Map<Location, StackedSpawner> spawners = new LinkedHashMap<>();
    public StackedSpawner getStackedSpawner(CreatureSpawner spawner) {
        return spawners.computeIfAbsent(spawner.getLocation(), k -> new StackedSpawner(spawner));
    }
    public List<StackedSpawner> getStackedSpawners() { return new ArrayList<>(spawners.values()); }
}
