/*
 * Handles two spawn events. For a spawner the plugin has registered, it either cancels the spawn
 * and puts the custom model in its place, or names the vanilla mob. In both cases the mob is
 * tagged with the spawner's stack amount and upgrade level as metadata. For a natural spawn where
 * the random-spawn handler allows it, the mob is swapped for a randomly picked custom mob, which
 * is then recorded with that handler. tag and readTag are the writing and reading sides of the
 * metadata.
 */
package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class SpawnEvent implements Listener {

    public static boolean debugDisabled;

    /** Metadata of a mob from a registered spawner: its stack amount and its spawner's level. */
    public static final String STACK_KEY = "advancedspawners-stack";
    public static final String LEVEL_KEY = "advancedspawners-level";

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onSpawnerSpawn(SpawnerSpawnEvent event) {
        // Spawners missing from the handler's data are left to vanilla.
        AdvancedSpawnerData data = Core.getSpawnersHandler().getSpawnerData(event.getSpawner().getLocation());
        if (data == null) {
            return;
        }
        AdvancedEntity mob = Core.getMatcher().findOrCreate(data.getEntityName());
        // && binds tighter than ||, so this leaves when no mob matches, or when the mob has no
        // model and WildStackerInject reports available. A custom model spawns in either case.
        if (mob == null || !mob.hasEntityBase() && WildStackerInject.isAvailable()) {
            return;
        }
        // The same count that save writes as the spawner's amount.
        int stack = data.countStacked(null);
        int level = data.getUpgradeLevel();
        if (mob.hasEntityBase()) {
            // a custom entity spawner spawns its model instead of the vanilla mob
            event.setCancelled(true);
            // spawnEntity may return null. The vanilla spawn is then already cancelled, and
            // nothing is named or tagged.
            LivingEntity custom = Core.getEntityHandler().spawnEntity(event.getLocation(), mob.getName());
            if (custom != null) {
                Core.getMatcher().applyCustomName(custom, mob.getDisplayName(), stack);
                tag(custom, stack, level);
            }
        } else if (mob.getEntityType() != EntityType.DROPPED_ITEM && event.getEntity() instanceof LivingEntity) {
            Core.getMatcher().applyCustomName((LivingEntity) event.getEntity(), mob.getDisplayName(), stack);
            tag(event.getEntity(), stack, level);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        RandomSpawnHandler randomSpawns = Core.getRandomSpawnHandler();
        Location location = event.getLocation();
        // Only NATURAL spawns are considered, and canSpawnAt must accept the location; every other
        // spawn reason passes through.
        if (event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.NATURAL || !randomSpawns.canSpawnAt(location)) {
            return;
        }
        String name;
        try {
            name = randomSpawns.pickRandomMob();
        } catch (IllegalArgumentException e) {
            return; // no allowed mobs
        }
        AdvancedEntity mob = Core.getMatcher().findOrCreate(name);
        // Only a name with a custom model replaces the natural mob; a vanilla name leaves it
        // unchanged.
        if (mob == null || !mob.hasEntityBase()) {
            return;
        }
        // the natural mob becomes a random custom mob
        event.setCancelled(true);
        LivingEntity custom = Core.getEntityHandler().spawnEntity(location, mob.getName());
        if (custom != null) {
            // The new mob is recorded by unique id with the random-spawn handler.
            randomSpawns.addEntity(custom.getUniqueId());
            // Random mobs are named with stack amount 1 and get no stack or level metadata.
            Core.getMatcher().applyCustomName(custom, mob.getDisplayName(), 1);
        }
    }

    /** Tags a mob with its stack amount and spawner level. */
    public static void tag(Entity entity, int stack, int level) {
        // Fixed values owned by this plugin; readTag matches on that owner.
        entity.setMetadata(STACK_KEY, new FixedMetadataValue(Core.getInstance(), stack));
        entity.setMetadata(LEVEL_KEY, new FixedMetadataValue(Core.getInstance(), level));
    }

    /** The metadata number of a mob, or the fallback when it has none. */
    public static int readTag(Entity entity, String key, int fallback) {
        for (MetadataValue value : entity.getMetadata(key)) {
            // Other plugins may store values under the same key, so only this plugin's value
            // counts. For example, a mob with no value of its own, read with fallback 1, gives 1.
            if (value.getOwningPlugin() == Core.getInstance()) {
                return value.asInt();
            }
        }
        return fallback;
    }
}
