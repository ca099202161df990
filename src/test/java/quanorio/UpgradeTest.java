/*
 * Checks spawner upgrades paid with experience through the Spawner Upgrades menu. It also covers
 * spawn delays from upgrades.yml, prices multiplied by the stack, spawn-egg type changes and
 * holograms. place gives a zombie stack and places it item by item on row z=400; xp reads the
 * player's total experience through ExperienceManager; upgrades counts
 * AdvancedSpawnersUpgradeEvent calls.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UpgradeTest extends StandIn {

    static int upgrades;

    @BeforeAll
    static void startServer() throws Exception {
        start();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler public void onUpgrade(AdvancedSpawnersUpgradeEvent e) { upgrades++; }
        }, Core.getInstance());
    }

    @BeforeEach
    void emptyHands() {
        player().getInventory().clear();
        player().closeInventory();
    }

    static Location place(int x, int amount) {
        run("/advancedspawners give Player zombie 1 " + amount);
        // Places at x, x+1, and so on; each later item is expected to stack into x, so the
        // returned location holds the whole stack.
        for (int i = 0; i < amount; i++) run("place " + (x + i) + " 64 400", "tick");
        return new Location(Bukkit.getWorld("world"), x, 64, 400);
    }

    static int xp() {
        return new ExperienceManager(player()).getExperience();
    }

    @Test
    void buyOnlyTheNextLevelWithEnoughXp() {
        Location at = place(0, 1);
        run("xp 0", "right 0 64 400");
        assertEquals("Spawner Upgrades", ChatColor.stripColor(player().getOpenInventory().getTitle()));
        // Slot 12 is the next level; with 0 xp the purchase is refused and the level stays 1.
        assertTrue(run("click 12").contains("You cannot afford this."));
        assertEquals(1, ASAPI.getSpawnerLevel(at));

        run("xp 20", "right 0 64 400");
        int before = xp(), events = upgrades;
        run("click 12");
        assertEquals(2, ASAPI.getSpawnerLevel(at));
        // After "xp 20" the upgrade to level 2 goes through, costs exactly 100 experience points
        // and fires one event.
        assertEquals(before - 100, xp());
        assertEquals(events + 1, upgrades);
        // At level 2 the block's maximum spawn delay must be 533.
        assertEquals(533, ((CreatureSpawner) at.getBlock().getState()).getMaxSpawnDelay());

        // Clicking slot 15 changes neither the level nor the experience.
        run("right 0 64 400", "click 15");
        assertEquals(2, ASAPI.getSpawnerLevel(at));
        assertEquals(before - 100, xp());
    }

    @Test
    void levelFasterThanFourTimesGetsItsDelays() throws Exception {
        Path file = dataFile("upgrades.yml").toPath();
        String yaml = Files.readString(file);
        // The replace only takes effect if the file contains exactly "spawn-rate-multiplier: 3.0";
        // with 5.0, a level 4 spawner must show delays of 40 and 160 after three ticks.
        Files.writeString(file, yaml.replace("spawn-rate-multiplier: 3.0", "spawn-rate-multiplier: 5.0"));
        try {
            run("/advancedspawners reload", "/advancedspawners give Player zombie 4 1", "place 100 64 400", "tick 3");
            CreatureSpawner spawner = (CreatureSpawner) new Location(Bukkit.getWorld("world"), 100, 64, 400).getBlock().getState();
            assertEquals(40, spawner.getMinSpawnDelay());
            assertEquals(160, spawner.getMaxSpawnDelay());
        } finally {
            // Restores the file and reloads so later tests see the default upgrades.
            Files.writeString(file, yaml);
            run("/advancedspawners reload");
        }
    }

    @Test
    void priceShownAndChargedIsMultipliedByTheStack() {
        Location at = place(20, 2);
        run("xp 20", "right 20 64 400");
        // A stack of 2 shows and charges 200, twice the 100 that a single spawner costs.
        assertTrue(run("view").contains("Price: 200"));
        int before = xp();
        run("click 12");
        assertEquals(before - 200, xp());
        assertEquals(2, ASAPI.getSpawnerLevel(at));
    }

    @Test
    void spawnEggChangesTheSpawnerType() {
        Location at = place(40, 1);
        run("hand SKELETON_SPAWN_EGG 2", "right 40 64 400");
        assertEquals(EntityType.SKELETON, ((CreatureSpawner) at.getBlock().getState()).getSpawnedType());
        assertEquals("SKELETON", ASAPI.getSpawnerType(at));
        assertTrue(ChatColor.stripColor(run("holograms")).contains("1x SKELETON Spawner"));
        // One of the 2 eggs is used up, and the block type, plugin type and hologram all become
        // SKELETON.
        assertEquals(1, player().getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void hologramShowsTypeAndStack() {
        Location at = place(60, 2);
        assertTrue(ChatColor.stripColor(run("holograms")).contains("2x ZOMBIE Spawner"));
        run("break 60 64 400", "break 60 64 400");
        // Two breaks empty the stack of 2, and the hologram at the block's centre one block up
        // (60.5 65.5 400.5) must be gone.
        assertFalse(run("holograms").contains("60.5 65.5 400.5"));
    }

    @Test
    void rightClickShowsTheHologramForFiveSeconds() throws Exception {
        // Turned on in the live config for this test only and turned off again in finally.
        Core.getRealConfig().set("spawners.hologram-on-right-click", true);
        try {
            place(80, 1);
            assertFalse(run("holograms").contains("80.5 65.5 400.5"));
            assertTrue(run("right 80 64 400").contains("hologram shows"));
            assertTrue(run("holograms").contains("80.5 65.5 400.5"));
            // Waits 5.1 seconds of real time, just past the five-second display, then advances 20
            // ticks before checking that the hologram is gone.
            Thread.sleep(5100);
            assertFalse(run("tick 20", "holograms").contains("80.5 65.5 400.5"));
        } finally {
            Core.getRealConfig().set("spawners.hologram-on-right-click", false);
        }
    }
}
