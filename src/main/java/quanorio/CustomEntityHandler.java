/*
 * Loads entity definitions from YAML files in two plugin data folders: a base folder whose files
 * each create an EntityBase, and an extra folder whose files are applied to entities already
 * loaded, matched by file name. It then starts a repeating main-thread task that updates live
 * custom entities and drops dead ones. The definitions sit in a static set shared by every handler
 * instance, so constructing a handler clears and refills it. Spawned entities are registered in
 * CustomEntityInstance's UUID map, which the timer task, the lookups and getInstances all read.
 */
package quanorio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CustomEntityHandler
{
    /**
     * Static and filled only by loadEntities; it is created at the end of the static initializer,
     * so it exists before any constructor runs.
     */
    private static HashSet<EntityBase> entities;
    private String label;
    public static boolean guard;
    /**
     * Nine strings built by the static initializer. Indexes 5 and 0 name the two data folders, 6
     * and 7 are split patterns for file names, and the rest build log messages.
     */
    private static final String[] stringTable;
    
    public CustomEntityHandler(final JavaPlugin javaPlugin) {
        this.loadEntities(javaPlugin);
    }
    
    private void loadEntities(final JavaPlugin javaPlugin) {
        // Clearing first makes a reload replace earlier definitions instead of adding to them.
        CustomEntityHandler.entities.clear();
        final File entityFolder = new File(javaPlugin.getDataFolder(), CustomEntityHandler.stringTable[5]);
        if (!entityFolder.isDirectory()) {
            entityFolder.mkdirs();
        }
        final File[] entityFiles = entityFolder.listFiles();
        for (int index = 0; index < entityFiles.length; ++index) {
            final File entityFile = entityFiles[index];
            try {
                final FileConfiguration configuration = new YamlConfiguration();
                configuration.load(entityFile);
                // The entity name is the part of the file name before the first match of the regex
                // in stringTable[6]. A file that fails to load is logged and skipped, and the loop
                // goes on.
                CustomEntityHandler.entities.add(new EntityBase(entityFile.getName().split(CustomEntityHandler.stringTable[6])[0], configuration));
            }
            catch (Exception ex) {
                javaPlugin.getLogger().log(Level.SEVERE, entityFile.getName() + CustomEntityHandler.stringTable[1]);
                ex.printStackTrace();
            }
        }
        javaPlugin.getLogger().info(CustomEntityHandler.stringTable[8] + CustomEntityHandler.entities.size() + CustomEntityHandler.stringTable[2]);
        
        // Files in the second folder add configuration to entities that are already loaded.
        final File extraFolder = new File(javaPlugin.getDataFolder(), CustomEntityHandler.stringTable[0]);
        if (!extraFolder.isDirectory()) {
            extraFolder.mkdirs();
        }
        // Counts only extra files that both parsed and found their entity.
        int appliedCount = 0;
        final File[] extraFiles = extraFolder.listFiles();
        for (int index = 0; index < extraFiles.length; ++index) {
            final File extraFile = extraFiles[index];
            try {
                final FileConfiguration configuration = new YamlConfiguration();
                configuration.load(extraFile);
                // This must run after the base folder is loaded, since findEntity searches the set
                // filled above. An unmatched name is turned into an exception, so it takes the
                // same log-and-skip path as a parse error.
                final EntityBase entity = this.findEntity(extraFile.getName().split(CustomEntityHandler.stringTable[7])[0]);
                if (entity == null) {
                    throw new NullPointerException(CustomEntityHandler.stringTable[4]);
                }
                entity.applyConfiguration(configuration);
                ++appliedCount;
            }
            catch (Exception ex) {
                javaPlugin.getLogger().log(Level.SEVERE, extraFile.getName() + CustomEntityHandler.stringTable[1]);
                ex.printStackTrace();
            }
        }
        javaPlugin.getLogger().info(CustomEntityHandler.stringTable[8] + appliedCount + CustomEntityHandler.stringTable[3]);
        
        final BukkitRunnable runnable = new BukkitRunnable() {
            public void run() {
                if (CustomEntityInstance.getInstances() == null) {
                    return;
                }
                final HashMap<UUID, CustomEntity> hashMap = CustomEntityInstance.getInstances();
                // Removal goes through the iterator so dropping an entry does not break the loop.
                // If the map is changed elsewhere mid-pass, the ConcurrentModificationException
                // ends this pass and the next run starts over.
                final Iterator<Map.Entry<UUID, CustomEntity>> iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        final Map.Entry<UUID, CustomEntity> entry = iterator.next();
                        if (CustomEntityHandler.this.updateIfAlive(entry.getValue())) {
                            continue;
                        }
                        // Entities whose living entity is gone or dead are cleaned up and dropped from the map.
                        if (entry.getValue() != null) {
                            entry.getValue().despawn();
                        }
                        // A null value also reaches this point: its NullPointerException is caught
                        // in updateIfAlive, which returns false, so the entry is removed without
                        // despawn.
                        iterator.remove();
                    }
                    catch (ConcurrentModificationException ex) {
                        break;
                    }
                }
            }
        };
        // The task moves and removes entities, so it runs on the main thread.
        runnable.runTaskTimer(Core.getInstance(), 2L, 2L);
    }
    
    public EntityBase findEntity(final String name) {
        // The search is case-insensitive and linear, and it returns null when nothing matches.
        // When names differ only by case, which one is returned depends on HashSet order.
        return CustomEntityHandler.entities.stream().filter(entityBase -> entityBase.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
    
    // Returns true only when the living entity exists and is alive, after calling update() on it.
    private boolean updateIfAlive(final CustomEntity customEntity) {
        try {
            if (customEntity.getLivingEntity() == null) {
                return false;
            }
            if (customEntity.getLivingEntity().isDead()) {
                return false;
            }
            customEntity.update();
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    public HashSet<EntityBase> getEntities() {
        return CustomEntityHandler.entities;
    }
    
    public String randomEntityName() {
        // Copies the set into a list so it can be indexed. With no entities loaded, nextInt(0)
        // throws IllegalArgumentException.
        return new ArrayList<EntityBase>(CustomEntityHandler.entities).get(ThreadLocalRandom.current().nextInt(CustomEntityHandler.entities.size())).getName();
    }
    
    /**
     * Returns null if the spawn yields no living entity or throws. Otherwise the entity is keyed
     * by its living entity's UUID, so the timer task starts updating it.
     */
    public LivingEntity spawnEntity(final Location location, final String s) {
        try {
            final CustomEntity entity = new CustomEntityInstance(s);
            entity.spawn(location);
            if (entity.getLivingEntity() == null) {
                return null;
            }
            CustomEntityInstance.getInstances().put(entity.getLivingEntity().getUniqueId(), entity);
            return entity.getLivingEntity();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    public Collection<CustomEntity> getInstances() {
        // The values view is backed by the shared map, so it reflects later spawns and removals.
        return CustomEntityInstance.getInstances().values();
    }
    
    public CustomEntity findByUuid(final UUID uuid) {
        final boolean guard = CustomEntityHandler.guard;
        // Scans the values and compares each living entity's UUID, rather than looking up the map
        // key.
        final CustomEntity customEntity = this.getInstances().stream().filter(instance -> instance.getLivingEntity().getUniqueId().equals(uuid)).findFirst().orElse(null);
        if (Core.toggle) {
            CustomEntityHandler.guard = !guard;
        }
        return customEntity;
    }
    
    public CustomEntity findAt(final int x, final int y, final int z) {
        final boolean guard = CustomEntityHandler.guard;
        // Each coordinate is cast to int, which truncates toward zero: x = 12.9 matches 12, and x
        // = -0.5 matches 0, not -1.
        final CustomEntity customEntity = this.getInstances().stream().filter(instance -> {
            if ((int)instance.getLivingEntity().getLocation().getX() != x) {
                return false;
            }
            if ((int)instance.getLivingEntity().getLocation().getY() != y) {
                return false;
            }
            return (int)instance.getLivingEntity().getLocation().getZ() == z;
        }).findFirst().orElse(null);
        if (guard) {
            Core.toggle = !Core.toggle;
        }
        return customEntity;
    }
    
    // Decodes the string table from its encoded chunks.
    static {
        // The table is filled in order from two encoded strings. Each chunk's characters are XORed
        // with a key chosen by index % 7, and the character after a chunk gives the next chunk's
        // length.
        final String[] table = new String[9];
        int count = 0;
        String encoded = "6Sby\042\002p8Sx;\024w^da/\02299R\1774!\0239;Rjp&\022";
        int encodedLength = encoded.length();
        int chunkLength = 11;
        // Starts at -1 because each pass increments before reading, and that increment also steps
        // past the length character.
        int position = -1;
        boolean secondPart = false;
        while (true) {
            ++position;
            final char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0: {
                        key = 87;
                        break;
                    }
                    case 1: {
                        key = 61;
                        break;
                    }
                    case 2: {
                        key = 11;
                        break;
                    }
                    case 3: {
                        key = 20;
                        break;
                    }
                    case 4: {
                        key = 67;
                        break;
                    }
                    case 5: {
                        key = 118;
                        break;
                    }
                    default: {
                        key = 25;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ key);
                ++index;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // Once the first string is used up, the second is processed with a starting chunk
            // length of 10, and the secondPart flag ends the loop after it.
            encoded = "wXe`*\002p2N%\014w\134e}.\027m>Regm*\031R+x,\027}2Y+q-\002p#D+|\042\0059#Un4-\027t2\035drc\002q>N+r*\032|\0102S\177}7\037|$\002\013\023\002\013\023\007\033Rjp&\0229";
            encodedLength = encoded.length();
            chunkLength = 10;
            position = -1;
            secondPart = true;
        }
        stringTable = table;
        // Created here, after the table, so the set exists before the first constructor calls
        // clear().
        CustomEntityHandler.entities = new HashSet<EntityBase>();
    }
}
