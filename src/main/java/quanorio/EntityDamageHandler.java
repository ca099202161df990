package quanorio;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;

public class EntityDamageHandler implements Listener {

    private static boolean citizensEnabled;
    private static String standKey;

    public static void setCitizensEnabled(boolean enabled) {
        citizensEnabled = enabled;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
        Entity entity = event.getEntity();
        // Citizens marks its NPCs with this metadata: they are left alone
        if (citizensEnabled && entity.hasMetadata("NPC")) {
            return;
        }

        if (entity instanceof ArmorStand) {
            CustomEntity owner = findOwner((ArmorStand) entity);
            if (owner == null) {
                return;
            }
            // the parts take no damage; a hit on a part hits the custom entity
            event.setCancelled(true);
            if (event instanceof EntityDamageByEntityEvent && owner.getLivingEntity() != null && !owner.getLivingEntity().isDead()) {
                Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
                if (damager != owner.getLivingEntity()) {
                    owner.getLivingEntity().damage(event.getDamage(), damager);
                }
            }
            return;
        }

        CustomEntity customEntity = CustomEntityInstance.getInstances().get(entity.getUniqueId());
        if (customEntity == null) {
            return;
        }
        // hits come no faster than GENERAL_HIT_COUNT a second
        if (!customEntity.isAlive()) {
            event.setCancelled(true);
            return;
        }
        LivingEntity living = customEntity.getLivingEntity();
        customEntity.setHealth(Math.max(0.0, living.getHealth() - event.getFinalDamage()));
    }

    // The parts carry the living entity's id under CustomEntityInstance's stand key.
    private static CustomEntity findOwner(ArmorStand stand) {
        String key = standKey();
        if (key == null || !stand.hasMetadata(key)) {
            return null;
        }
        for (MetadataValue value : stand.getMetadata(key)) {
            Object id = value.value();
            if (id instanceof UUID) {
                CustomEntity owner = CustomEntityInstance.getInstances().get(id);
                if (owner != null) {
                    return owner;
                }
            }
        }
        return null;
    }

    private static String standKey() {
        if (standKey == null) {
            try {
                Field field = CustomEntityInstance.class.getDeclaredField("strings");
                field.setAccessible(true);
                standKey = ((String[]) field.get(null))[1];
            } catch (Exception e) {
                Core.getInstance().getLogger().warning("Could not read the custom entity stand key");
            }
        }
        return standKey;
    }
}
