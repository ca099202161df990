/*
 * Bukkit task that, when it runs, teleports a custom entity's living body 0.1 blocks upward and
 * then removes the custom entity; nothing happens until it is scheduled.
 */
package quanorio;

import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

class AdvancedSpawnersClosure extends BukkitRunnable {

    final CustomEntity customEntity;

    final AdvancedSpawners spawners;

    AdvancedSpawnersClosure(AdvancedSpawners spawners,CustomEntity entity){
        this.spawners = spawners;
        customEntity = entity;
    }

    @Override
    public void run() {
        LivingEntity livingEntity = customEntity.getLivingEntity();
        livingEntity.teleport(livingEntity.getLocation().add(0.0D, 0.1D, 0.0D));
        customEntity.remove();
    }
}
