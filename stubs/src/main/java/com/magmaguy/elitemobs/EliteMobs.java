// Stand-in for the EliteMobs plugin: makes an entity elite (metadata "EliteMob") after EliteMobSpawnEvent.
package com.magmaguy.elitemobs;

import com.magmaguy.elitemobs.api.EliteMobSpawnEvent;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class EliteMobs extends JavaPlugin {
    public static boolean makeElite(Entity entity) {
        EliteMobSpawnEvent event = new EliteMobSpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        entity.setMetadata("EliteMob", new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("EliteMobs"), true));
        return true;
    }
}
