/*
 * Exercises the plugin's hooks and its shutdown on the shared server. An entity passed to the
 * elite console line gets EliteMob metadata, and disabling the plugin removes its stacked and
 * egg-spawned mobs while saving spawners.yml. With a WildStackerPlugin registered, plain mob
 * spawners are left untracked while custom ones still are. Each test places blocks on its own z
 * value (1000, 1020, 1040, 1060) so it does not collide with the others.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import com.bgsoftware.wildstacker.WildStackerPlugin;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HooksTest extends StandIn {

    @BeforeAll
    static void startServer() throws Exception {
        start();
    }

    /**
     * Returns the last live entity of the type in the world's list; get() throws
     * NoSuchElementException when there is none.
     */
    static Entity newest(EntityType type) {
        return Bukkit.getWorld("world").getEntities().stream().filter(e -> e.getType() == type && !e.isDead()).reduce((a, b) -> b).get();
    }

    @Test
    void eliteMobsSpawnIsTagged() {
        run("spawn COW 0 64 1000");
        Entity cow = newest(EntityType.COW);
        run("elite " + cow.getEntityId());
        assertTrue(cow.hasMetadata("EliteMob"));
    }

    @Test
    void stopDespawnsCustomAndStackedMobsAndSavesSpawners() {
        player().getInventory().clear();
        // Makes a stack of two pig spawners at x=0, then uses a ghost egg at x=9.
        run("/advancedspawners give Player pig 1 2", "place 0 64 1020", "tick", "place 1 64 1020", "tick", "spawner 0 64 1020",
                "/advancedspawners egg Player ghost 1", "right 9 64 1020", "tick");
        Entity pig = newest(EntityType.PIG);
        assertNotNull(pig.getCustomName());
        Plugin plugin = Bukkit.getPluginManager().getPlugin("AdvancedSpawners");
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertTrue(pig.isDead());
        // No live silverfish may remain once the plugin is disabled.
        assertEquals(0, Bukkit.getWorld("world").getEntities().stream().filter(e -> e.getType() == EntityType.SILVERFISH && !e.isDead()).count());
        // Saved spawner locations appear as world,x,y,z, here world,0,64,1020.
        assertTrue(YamlConfiguration.loadConfiguration(dataFile("spawners.yml")).saveToString().contains("world,0,64,1020"));
        // Re-enabled so that later tests run with the plugin on.
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    @Test
    void wildStackerKeepsVanillaSpawners() {
        // Registers and enables the plugin instance through CraftServer; the finally block
        // disables it so later tests do not see it.
        WildStackerPlugin wildStacker = new WildStackerPlugin();
        ((CraftServer) Bukkit.getServer()).addPlugin("WildStacker", wildStacker);
        ((CraftServer) Bukkit.getServer()).enablePlugin(wildStacker);
        try {
            player().getInventory().clear();
            run("/advancedspawners give Player zombie 1 1", "place 0 64 1040", "tick");
            Location at = new Location(Bukkit.getWorld("world"), 0, 64, 1040);
            assertEquals(Material.SPAWNER, at.getBlock().getType());
            // The vanilla zombie spawner exists as a block, but the plugin keeps no data for it,
            // while the ghost spawner below is still typed by the plugin.
            assertNull(Core.getSpawnersHandler().getSpawnerData(at));
            run("/advancedspawners give Player ghost 1 1", "place 0 64 1060", "tick");
            assertEquals("ghost", ASAPI.getSpawnerType(new Location(Bukkit.getWorld("world"), 0, 64, 1060)));
        } finally {
            Bukkit.getPluginManager().disablePlugin(wildStacker);
        }
    }
}
