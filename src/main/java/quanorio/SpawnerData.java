/*
 * Holds the state of one stacked mob spawner: its location, spawned entity name, stack count,
 * owner, upgrade level and an optional dropped-item material. Changing the entity or the stack
 * count refreshes a hologram above the block, unless the right-click hologram setting is on.
 * Upgrades rewrite the delays of the live spawner block. Setting a material starts a repeating
 * drop task, and a stack count of zero makes update remove the hologram and cancel that task
 * through reset.
 */
package quanorio;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SpawnerData implements AdvancedSpawnerData {

    LocalLocation location;
    private String entityName;
    private int upgradeLevel;
    Material material = null;

    private int stackAmount;
    private Hologram hologram = null;

    private UUID ownerId;
    private int taskId = 0;

    public SpawnerData(LocalLocation location, String entityName, int stackAmount, UUID ownerId, int upgradeLevel) {
        this.entityName = entityName;
        this.location = location;
        this.ownerId = ownerId;
        this.upgradeLevel = upgradeLevel;
        // Called last so that entityName and location are already set, because it may call update,
        // which reads both to build and place the hologram.
        setStackAmount(stackAmount);
    }

    @Override
    public LocalLocation getLocation(){
        return location.copy();
    }

    @Override
    public UUID getOwnerId(){
        return ownerId;
    }

    @Override
    public String getEntityName(){
        return entityName;
    }

    public void setEntityName(String entityName){
        this.entityName = entityName;
    }

    @Override
    public void setEntityType(EntityType entityType) {
        // The cast requires the block at location to be a spawner; update(true, true) forces the
        // change and applies physics.
        CreatureSpawner spawner = (CreatureSpawner) location.getBlock().getState();
        spawner.setSpawnedType(entityType);
        spawner.update(true, true);
        this.entityName = entityType.name();
        // With right-click holograms enabled, no refresh happens here.
        if(!ConfigValue.SPAWNERS_HOLOGRAM_RIGHT_CLICK.getBoolean()) update();
    }

    @Override
    public Hologram getHologram() {
        return hologram;
    }

    @Override
    public int countStacked(Block block) {
        // The block argument is ignored and the stored count is returned, which is why update can
        // pass null.
        return stackAmount;
    }

    @Override
    public void setStackAmount(int amount) {
        this.stackAmount = amount;
        if(ConfigValue.SPAWNERS_HOLOGRAM_RIGHT_CLICK.getBoolean()) return;
        // An entity name equal to the second lookup string, ignoring case, gets no hologram
        // refresh here.
        if (getEntityName().equalsIgnoreCase(lookupStrings[1])) {
            return;
        }
        update();
    }

    @Override
    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    @Override
    public void setUpgradeLevel(int level) {
        upgradeLevel = level;
        Block block;
        // If either the location or its block is missing, only the stored level changes.
        if(getLocation() == null || (block = getLocation().getBlock()) == null){
            return;
        }
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        UpgradeConfiguration upgrade = Core.getUpgradesHandler().getUpgrade(level);
        // Versions above 192 get a min/max delay range, older ones a single delay.
        if (MinecraftVersion.getCurrent().getVersionId() > 192) {
            spawner.setMinSpawnDelay(0); // the server refuses a max below the current min
            // Delays shrink as the price grows: a price of 4 gives a max of 200 and a min of 50
            // ticks, truncated to int.
            spawner.setMaxSpawnDelay((int) (800.0 / upgrade.getPrice()));
            spawner.setMinSpawnDelay((int) (200.0 / upgrade.getPrice()));
        } else {
            // Older servers get only a single delay, using the same 800 / price figure as the max
            // above.
            spawner.setDelay((int) (800.0 / upgrade.getPrice()));
        }
        spawner.update();
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public void setMaterial(Material material) {
        this.material = material;

        // Cancels the earlier drop task so that repeated calls keep a single timer running.
        if (taskId != 0) {
            Bukkit.getScheduler().cancelTask(taskId);
        }

        // First runs after 20 ticks and then every 100 ticks. Each run drops one item with a
        // one-in-three chance, at the block's horizontal centre, reading the material field at run
        // time so later changes apply.
        taskId = new BukkitRunnable() {
            @Override
            public void run() {
                if (ThreadLocalRandom.current().nextInt(3) != 0) {
                    return;
                }

                try {
                    location.getWorld().dropItem(location.copy().add(0.5, 0, 0.5), new ItemStack(SpawnerData.this.material));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.runTaskTimer(Core.getInstance(), 20, 100).getTaskId();
    }

    @Override
    public boolean removeHologram() {
        if (hologram != null) hologram.delete();
        this.hologram = null;
        // Returns true whether or not a hologram existed.
        return true;
    }

    @Override
    public void update() {
        try {
            // A stack of zero clears the hologram and the drop task instead of showing a count.
            if (stackAmount != 0) {
                if (!ConfigValue.SPAWNERS_SHOW_HOLOGRAMS.getBoolean() || !PluginDependency.HOLOGRAMS.isEnabled()) {
                    return;
                }
                String temp;
                // Dropped-item spawners show the material name, so RAW_FISH becomes "Raw fish";
                // other entities use the matcher's name.
                if (getEntityName().equals(EntityType.DROPPED_ITEM.name())) {
                    temp = StringUtils.capitalize(material.name().toLowerCase().replaceAll("_", " "));
                } else {
                    temp = Core.getMatcher().findOrCreate(getEntityName()).getName();
                }
                // The first and third lookup strings are placeholders in the configured text,
                // replaced by the name and the formatted stack count.
                String hologramLine = ConfigValue.SPAWNERS_HOLOGRAM_TEXT.getString().replace(lookupStrings[0], temp)
                        .replace(lookupStrings[2], ASManager.formatNumber(countStacked((Block) null)));
                if (hologram == null) {
                    // Placed 1.5 blocks up and offset by 0.5 on x and z to sit centred above the
                    // spawner.
                    this.hologram = HologramsAPI.createHologram(Core.getInstance(), getLocation().copy().add(0.5, 1.5, 0.5));
                    this.hologram.appendTextLine(hologramLine);
                } else {
                    this.hologram.getLine(0).removeLine();
                    this.hologram.appendTextLine(hologramLine);
                }
            } else {
                reset();
            }
        } catch (Exception ignored) {
            // Hologram update failures are ignored
        }
    }

    @Override
    public void reset() {
        if(hologram != null){
            this.hologram.delete();
            this.hologram = null;
        }
        if(taskId != 0){
            Bukkit.getScheduler().cancelTask(taskId);
        }
    }

    private static final String[] lookupStrings;

    // Decodes the XOR-encoded lookup strings
    static {
        String[] decodedStrings = new String[3];
        int stringsCount = 0;
        // Splits this string into chunks: the first is 10 characters long, and each later chunk's
        // length is the character right after the previous chunk. Every character is combined with
        // a key picked by its position modulo 7, and the three results fill lookupStrings.
        String encoded = "3\022->:[k{\032g\013W-\017\0237jYB>\014\030\0103\036/3\020[~3";
        int length = encoded.length();
        char chunkLength = '\n';
        // Starts at -1 because the substring call pre-increments it, so the first chunk begins at
        // 0 and later chunks begin one past the length character.
        int index = -1;
        while (true) {
            char[] chars = encoded.substring(++index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 127;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 92;
                        break;
                    case 4:
                        key = 101;
                        break;
                    case 5:
                        key = 53;
                        break;
                    default:
                        key = 10;
                        break;
                }
                chars[i] = ((char) (chars[i] ^ key));
            }
            decodedStrings[stringsCount++] = new String(chars).intern();
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        lookupStrings = decodedStrings;
    }

    public static int stateFlag;
}
