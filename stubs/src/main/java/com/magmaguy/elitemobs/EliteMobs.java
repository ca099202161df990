// Stand-in for the EliteMobs plugin: makes an entity elite by calling EliteMobSpawnEvent.
package com.magmaguy.elitemobs;

import com.magmaguy.elitemobs.api.EliteMobSpawnEvent;
import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public class EliteMobs extends JavaPlugin {
    public static boolean makeElite(Entity entity) {
        EliteMobSpawnEvent event = new EliteMobSpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }
}
