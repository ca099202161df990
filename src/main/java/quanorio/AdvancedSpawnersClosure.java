package quanorio;

import org.bukkit.Location;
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
        CustomEntity bucketEntity = this.customEntity;
        LivingEntity livingEntity = bucketEntity.getLivingEntity();
        Location location = bucketEntity.getLivingEntity().getLocation();
        Location location1 = location.add(0.0D,0.10000000000000001D,0.0D);
        livingEntity.teleport(location1);
        customEntity.remove();
    }
}
