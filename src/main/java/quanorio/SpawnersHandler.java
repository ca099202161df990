package quanorio;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's spawners: one SpawnerData per spawner block, kept in SpawnerStorage's file as
 * spawners.&lt;n&gt;.location (world,x,y,z), type, amount, level, owner and material (item spawners).
 */
public class SpawnersHandler implements AdvancedSpawnerHandler {

    private static final String SECTION = "spawners";

    private final HashMap<LocalLocation, SpawnerData> spawners = new HashMap<>();
    private final SpawnerStorage storage;
    private final JavaPlugin plugin;
    private boolean enabled;

    public SpawnersHandler(JavaPlugin plugin) {
        this.plugin = plugin;
        this.storage = new SpawnerStorage(plugin);
        load();
        this.enabled = true;
    }

    private void load() {
        FileConfiguration config = storage.getConfig();
        ConfigurationSection section = config.getConfigurationSection(SECTION);
        if (section == null) {
            return;
        }
        for (String key : section.getKeys(false)) {
            try {
                ConfigurationSection entry = section.getConfigurationSection(key);
                LocalLocation location = LocalLocation.deserialize(entry.getString("location"));
                String type = entry.getString("type");
                if (location == null || type == null) {
                    plugin.getLogger().warning("Skipping the stored spawner " + key + ": no location or type");
                    continue;
                }
                String owner = entry.getString("owner");
                SpawnerData data = new SpawnerData(location, type, Math.max(1, entry.getInt("amount", 1)),
                        owner == null ? null : UUID.fromString(owner), Math.max(1, entry.getInt("level", 1)));
                if (entry.contains("material")) {
                    Material material = ASManager.findMaterial(entry.getString("material"));
                    if (material != null) {
                        data.setMaterial(material);
                    }
                }
                spawners.put(location, data);
            } catch (Exception e) {
                plugin.getLogger().warning("Could not load the stored spawner " + key);
                e.printStackTrace();
            }
        }
        plugin.getLogger().info("Loaded " + spawners.size() + " spawners");
    }

    public void save() {
        FileConfiguration config = storage.getConfig();
        config.set(SECTION, null);
        int index = 0;
        for (SpawnerData data : spawners.values()) {
            String path = SECTION + "." + index++;
            config.set(path + ".location", data.getLocation().serialize());
            config.set(path + ".type", data.getDisplayName());
            config.set(path + ".amount", data.countStacked(null));
            config.set(path + ".level", data.getSpawnDelay());
            if (data.getUniqueId() != null) {
                config.set(path + ".owner", data.getUniqueId().toString());
            }
            if (data.getMaterial() != null) {
                config.set(path + ".material", data.getMaterial().name());
            }
        }
        storage.saveConfig();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled && this.enabled) {
            save();
            for (SpawnerData data : spawners.values()) {
                data.reset();
            }
        }
        this.enabled = enabled;
    }

    @Override
    public AdvancedSpawnerData getSpawnerData(Location location) {
        if (location == null) {
            return null;
        }
        return spawners.get(new LocalLocation(location));
    }

    /**
     * Registers a spawner placed by the player: a new one, or one more on the stack at that
     * location when stacked is true. The level is the spawner item's upgrade level.
     */
    @Override
    public void placeSpawner(Location location, AdvancedEntity advancedEntity, Player player, boolean stacked, int level) {
        LocalLocation key = new LocalLocation(location);
        SpawnerData data = spawners.get(key);
        if (stacked && data != null) {
            data.setStackAmount(data.countStacked(null) + 1);
        } else {
            if (data != null) {
                data.reset();
            }
            int startLevel = Math.max(1, level);
            data = new SpawnerData(key, advancedEntity.getName(), 1, player == null ? null : player.getUniqueId(), startLevel);
            spawners.put(key, data);
            final SpawnerData placed = data;
            // the block becomes a spawner in the next tick: its delays are set after that
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                try {
                    if (spawners.get(key) == placed && Core.getUpgradesHandler().getUpgrade(startLevel) != null) {
                        placed.setSpawnDelay(startLevel);
                    }
                } catch (ClassCastException ignored) {
                    // the block is no spawner (any more)
                }
            }, 2L);
        }
        save();
        Block block = location.getBlock();
        Bukkit.getPluginManager().callEvent(new AdvancedSpawnerPlaceEvent(player, block, advancedEntity.getName()));
    }

    @Override
    public int getSpawnerCount() {
        return spawners.size();
    }

    @Override
    public void removeSpawner(Location location) {
        SpawnerData data = spawners.remove(new LocalLocation(location));
        if (data != null) {
            data.reset();
            save();
        }
    }
}
