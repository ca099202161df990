/*
 * Keeps the plugin's spawners in memory, one SpawnerData per block location. They are loaded from
 * the storage file in the constructor, and save writes them all back after each placement or
 * removal and on disable. Records are stored under numbered keys that save renumbers from 0 each
 * time, so a key carries no identity; the location inside each record is what becomes the map key.
 * Placing either raises the stack of an existing spawner or replaces it with a new one, whose
 * level is set again two ticks later.
 */
package quanorio;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** The plugin's spawners: one SpawnerData per spawner block, kept in SpawnerStorage's file under "spawners". */
public class SpawnersHandler implements AdvancedSpawnerHandler {

    /**
     * Keyed by a LocalLocation built from a Bukkit Location, so lookups depend on the equals and
     * hashCode of LocalLocation.
     */
    private final HashMap<LocalLocation, SpawnerData> spawners = new HashMap<>();
    private final SpawnerStorage storage;
    private final JavaPlugin plugin;

    public SpawnersHandler(JavaPlugin plugin) {
        this.plugin = plugin;
        this.storage = new SpawnerStorage(plugin);
        ConfigurationSection section = storage.getConfig().getConfigurationSection("spawners");
        if (section != null) {
            for (String key : section.getKeys(false)) {
                ConfigurationSection entry = section.getConfigurationSection(key);
                // Each entry needs a location. A missing type gives null, a missing amount or
                // level gives 0, and a missing owner gives null.
                LocalLocation location = LocalLocation.deserialize(entry.getString("location"));
                String owner = entry.getString("owner");
                SpawnerData data = new SpawnerData(location, entry.getString("type"), entry.getInt("amount"),
                        owner == null ? null : UUID.fromString(owner), entry.getInt("level"));
                if (entry.contains("material")) {
                    // The material is set only when the entry names one.
                    data.setMaterial(ASManager.findMaterial(entry.getString("material")));
                }
                spawners.put(location, data);
            }
        }
        plugin.getLogger().info("Loaded " + spawners.size() + " spawners");
    }

    public void save() {
        FileConfiguration config = storage.getConfig();
        // The whole section is cleared first, so spawners removed since the last save leave no
        // stale entries.
        config.set("spawners", null);
        int index = 0;
        for (SpawnerData data : spawners.values()) {
            // For example, three spawners become spawners.0, spawners.1 and spawners.2, in the
            // map's iteration order.
            String path = "spawners." + index++;
            config.set(path + ".location", data.getLocation().serialize());
            config.set(path + ".type", data.getEntityName());
            config.set(path + ".amount", data.countStacked(null));
            config.set(path + ".level", data.getUpgradeLevel());
            if (data.getOwnerId() != null) {
                config.set(path + ".owner", data.getOwnerId().toString());
            }
            if (data.getMaterial() != null) {
                config.set(path + ".material", data.getMaterial().name());
            }
        }
        storage.saveConfig();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            save();
            // Saved before each spawner is reset, so the file still holds the spawners after they
            // are reset.
            spawners.values().forEach(SpawnerData::reset);
        }
    }

    @Override
    public AdvancedSpawnerData getSpawnerData(Location location) {
        return spawners.get(new LocalLocation(location));
    }

    /** A new spawner, or one more on the stack at that location when stacked; the level is the item's upgrade level. */
    @Override
    public void placeSpawner(Location location, AdvancedEntity advancedEntity, Player player, boolean stacked, int level) {
        LocalLocation key = new LocalLocation(location);
        SpawnerData data = spawners.get(key);
        // Stacking applies only to an existing spawner; a stacked placement where none exists
        // makes a new spawner.
        if (stacked && data != null) {
            data.setStackAmount(data.countStacked(null) + 1);
        } else {
            if (data != null) {
                // A spawner being replaced is reset before its record is overwritten.
                data.reset();
            }
            // A level of 0 or below starts at 1.
            int startLevel = Math.max(1, level);
            SpawnerData placed = new SpawnerData(key, advancedEntity.getName(), 1, player.getUniqueId(), startLevel);
            spawners.put(key, placed);
            // the block becomes a spawner in the next tick: its delays are set after that
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                // The identity check skips a spawner that was removed or replaced within the two
                // ticks. A level with no upgrade defined is also skipped.
                if (spawners.get(key) == placed && Core.getUpgradesHandler().getUpgrade(startLevel) != null) {
                    placed.setUpgradeLevel(startLevel);
                }
            }, 2L);
        }
        // The whole file is written on every placement.
        save();
        // The event fires after both the map and the file are updated.
        Bukkit.getPluginManager().callEvent(new AdvancedSpawnerPlaceEvent(player, location.getBlock(), advancedEntity.getName()));
    }

    @Override
    public int getSpawnerCount() {
        return spawners.size();
    }

    @Override
    public void removeSpawner(Location location) {
        // Removing a location that has no spawner neither resets anything nor saves.
        SpawnerData data = spawners.remove(new LocalLocation(location));
        if (data != null) {
            data.reset();
            save();
        }
    }
}
