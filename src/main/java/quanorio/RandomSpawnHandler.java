/*
 * Tracks the mobs spawned by a random spawning feature and decides whether another one may spawn
 * at a location. addEntity records a new UUID, restarts the cooldown clock and bumps a lifetime
 * counter; removeEntity drops the UUID again, so hasRoom compares only live entities against the
 * configured limit. canSpawnAt runs its checks in a fixed order: players online, a two-second
 * cooldown since the last addEntity or construction, free room, a case-insensitive world list, and
 * finally a nearby player.
 */
package quanorio;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class RandomSpawnHandler {
    /**
     * UUIDs of entities still counted as alive; its size is what hasRoom compares against the
     * limit.
     */
    private List<UUID> spawnedEntities = new ArrayList<>();
    private List<String> allowedMobs;
    private int spawnCount;
    /**
     * Set at construction too, so the very first spawn also waits out the two-second cooldown.
     */
    private Long lastSpawnTime;
    public static int tickCount;

    public RandomSpawnHandler() {
        spawnCount = 0;
        lastSpawnTime = System.currentTimeMillis();
        allowedMobs = ConfigValue.RANDOM_ALLOWED_MOBS.getStringList();
    }

    public void addEntity(UUID uuid) {
        spawnedEntities.add(uuid);
        lastSpawnTime = System.currentTimeMillis();
        // Counts every spawn ever added and is never decremented, unlike the size of
        // spawnedEntities.
        spawnCount++;
    }

    public String pickRandomMob() {
        // ThreadLocalRandom.nextInt throws IllegalArgumentException when the configured mob list
        // is empty.
        return allowedMobs.get(ThreadLocalRandom.current().nextInt(allowedMobs.size()));
    }

    public boolean hasRoom() {
        int size = spawnedEntities.size();
        return size < ConfigValue.RANDOM_LIMIT.getInt();
    }

    public boolean canSpawnAt(Location location) {
        if (Bukkit.getOnlinePlayers().isEmpty())
            return false;
        // Example: 1500 ms since the last addEntity is below 2000, so the spawn is refused.
        if ((System.currentTimeMillis() - lastSpawnTime) < (2 * 1000))
            return false;

        if (!hasRoom())
            return false;

        if (ConfigValue.RANDOM_WORLD_LIST.getStringList().stream()
                .noneMatch(s -> s.equalsIgnoreCase(location.getWorld().getName())))
            return false;

        int range = ConfigValue.RANDOM_PLAYER_RADIUS.getInt();
        // Spawning needs at least one player in the same world within the configured radius
        return Bukkit.getOnlinePlayers().stream()
                .anyMatch(player -> {
                    boolean inWorld = player.getWorld().equals(location.getWorld());
                    // The world check comes first because Location.distance throws
                    // IllegalArgumentException for locations in different worlds.
                    return inWorld && player.getLocation().distance(location) <= range;
                });
    }

    public void removeEntity(UUID uuid) {
        spawnedEntities.remove(uuid);
    }

    public int getEntityCount() {
        return spawnedEntities.size();
    }

    public int getSpawnCount() {
        return spawnCount;
    }
}
