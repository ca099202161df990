/*
 * Handles each death except players and armor stands, at HIGH priority. It names the mob from the
 * custom-entity registry or its vanilla type and reads its stack and level tags. It then lets an
 * enabled drop table replace the vanilla drops, respawns the remaining stack as a new mob, and
 * fires an AdvancedEntityDeathEvent carrying the full stack.
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class DeathDropsEvent implements Listener {

    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player || entity instanceof ArmorStand) {
            return;
        }
        CustomEntity customEntity = CustomEntityInstance.getInstances().get(entity.getUniqueId());
        boolean isCustom = customEntity != null;
        String name = isCustom ? customEntity.getName() : entity.getType().name();
        AdvancedEntity mob = Core.getMatcher().findOrCreate(name);

        int stack = SpawnEvent.readTag(entity, SpawnEvent.STACK_KEY, 1);
        int level = SpawnEvent.readTag(entity, SpawnEvent.LEVEL_KEY, 1);
        Player killer = entity.getKiller();
        Location location = entity.getLocation();

        // the mob's drop table replaces its vanilla drops
        if (mob != null && mob.getDrops() != null && mob.getDrops().getEnabled()) {
            // Clearing first makes the rolled drops replace the vanilla ones instead of adding to
            // them.
            event.getDrops().clear();
            event.getDrops().addAll(mob.getDrops().rollDrops(killer, level));
        }

        // a stacked mob leaves the rest of its stack
        if (stack > 1) {
            LivingEntity rest = isCustom ? Core.getEntityHandler().spawnEntity(location, name)
                    : (LivingEntity) location.getWorld().spawnEntity(location, entity.getType());
            if (rest != null) {
                // Falls back to the dead entity's own custom name when the matcher found no mob.
                Core.getMatcher().applyCustomName(rest, mob != null ? mob.getDisplayName() : entity.getCustomName(), stack - 1);
                SpawnEvent.tag(rest, stack - 1, level);
            }
        }

        EntityDamageEvent lastDamage = entity.getLastDamageCause();
        Bukkit.getPluginManager().callEvent(new AdvancedEntityDeathEvent(killer, name, isCustom, stack, location,
                lastDamage == null ? null : lastDamage.getCause(), level));
    }
}
