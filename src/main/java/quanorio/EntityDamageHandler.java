/*
 * Routes damage for custom entities. A hit on an armor-stand part is cancelled and passed on as
 * damage to the living entity that owns the part. A hit on the living entity itself is first
 * rate-limited and then written into the custom entity's health. The link from part to owner is a
 * metadata value on the stand, read under a key taken by reflection from a private array of
 * CustomEntityInstance. That key is fixed once, when this class is initialised.
 */
package quanorio;

import java.lang.reflect.Field;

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

    /**
     * Set through setCitizensEnabled; while it is false, the NPC metadata is never checked.
     */
    private static boolean citizensEnabled;
    // the parts carry their living entity's id as metadata under CustomEntityInstance's private key
    private static final String STAND_KEY = standKey();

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
            for (MetadataValue value : entity.getMetadata(STAND_KEY)) {
                // The metadata value serves as the key into the instances map, the same map the
                // living-entity path below looks up by unique id.
                CustomEntity owner = CustomEntityInstance.getInstances().get(value.value());
                if (owner != null) {
                    // the parts take no damage; a hit on a part hits the custom entity
                    event.setCancelled(true);
                    LivingEntity living = owner.getLivingEntity();
                    // Only hits from an entity are forwarded. Nothing is forwarded when the owner
                    // is dead, or when the damager is the owner itself, which would otherwise hurt
                    // itself through its own parts.
                    if (event instanceof EntityDamageByEntityEvent && !living.isDead()
                            && ((EntityDamageByEntityEvent) event).getDamager() != living) {
                        // Bukkit's damage with a source raises a new damage event on the living
                        // entity, and that event takes the non-stand path below.
                        living.damage(event.getDamage(), ((EntityDamageByEntityEvent) event).getDamager());
                    }
                    return;
                }
            }
            // A stand with no owning custom entity is left to vanilla handling.
            return;
        }
        CustomEntity customEntity = CustomEntityInstance.getInstances().get(entity.getUniqueId());
        if (customEntity == null) {
            return;
        }
        // hits come no faster than GENERAL_HIT_COUNT a second
        if (!customEntity.canBeHit()) {
            event.setCancelled(true);
            return;
        }
        // Uses the final damage after armor, clamped at zero. For example, health 20 and final
        // damage 25 sets 0, not -5.
        customEntity.setHealth(Math.max(0.0, customEntity.getLivingEntity().getHealth() - event.getFinalDamage()));
    }

    private static String standKey() {
        try {
            Field field = CustomEntityInstance.class.getDeclaredField("strings");
            field.setAccessible(true);
            // Index 1 of the private array is the stand key. Any reflection failure becomes an
            // IllegalStateException, which surfaces when the class is first initialised.
            return ((String[]) field.get(null))[1];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
