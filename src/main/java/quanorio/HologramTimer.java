/*
 * Keeps a timestamp for each spawner and, once a second, removes the holograms of spawners whose
 * timestamp has passed its window. recordTime stores the current time for a spawner, replacing any
 * earlier entry. The repeating task started in the constructor walks that map and deletes entries
 * as it goes.
 */
package quanorio;

import java.util.HashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class HologramTimer {
    private HashMap<AdvancedSpawnerData, Long> timestamps;
    public static boolean paused;

    public HologramTimer(JavaPlugin plugin) {
        timestamps = new HashMap<>();
        // The task first runs after 20 ticks and then every 20 ticks, which is one second at the
        // normal rate of 20 ticks per second.
        plugin.getServer().getScheduler().runTaskTimer(plugin, () -> timestamps.entrySet().removeIf(longEntry -> {
            // entries older than five seconds are dropped once their spawner's hologram is removed
            long expiry = longEntry.getValue() + 5000;
            long now = System.currentTimeMillis();
            if (paused) return expiry != now;
            if (expiry >= now) return false;
            // When removeHologram returns false the entry stays in the map, so the removal is
            // tried again on the next run.
            return longEntry.getKey().removeHologram();
        }), 20, 20);
        if (paused) {
            Core.toggle = !Core.toggle;
        }
    }

    public void recordTime(AdvancedSpawnerData spawner) {
        timestamps.put(spawner, System.currentTimeMillis());
        if (Core.toggle) {
            paused = !paused;
        }
    }
}
