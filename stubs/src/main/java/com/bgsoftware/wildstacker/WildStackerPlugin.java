// Stand-in for the WildStacker plugin: tracks placed spawners as stacks, calling SpawnerPlaceEvent and SpawnerDropEvent.
package com.bgsoftware.wildstacker;

import com.bgsoftware.wildstacker.api.WildStackerAPI;
import com.bgsoftware.wildstacker.api.events.SpawnerDropEvent;
import com.bgsoftware.wildstacker.api.events.SpawnerPlaceEvent;
import com.bgsoftware.wildstacker.api.handlers.SystemManager;
import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WildStackerPlugin extends JavaPlugin implements Listener {
    private final SystemManager systemManager = new SystemManager();
    public SystemManager getSystemManager() { return systemManager; }
    @Override public void onEnable() { WildStackerAPI.instance = this; Bukkit.getPluginManager().registerEvents(this, this); }
    @Override public void onDisable() { systemManager.spawners.clear(); WildStackerAPI.instance = null; }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        BlockState state = event.getBlockPlaced().getState();
        if (!(state instanceof CreatureSpawner)) return;
        StackedSpawner spawner = systemManager.getStackedSpawner((CreatureSpawner) state);
        SpawnerPlaceEvent placeEvent = new SpawnerPlaceEvent(event.getPlayer(), spawner, event.getItemInHand());
        Bukkit.getPluginManager().callEvent(placeEvent);
        if (placeEvent.isCancelled()) {
            systemManager.spawners.remove(spawner.getLocation());
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Location at = event.getBlock().getLocation();
        if (systemManager.spawners.containsKey(at)) Bukkit.getPluginManager().callEvent(new SpawnerDropEvent(systemManager.spawners.remove(at)));
    }
}
