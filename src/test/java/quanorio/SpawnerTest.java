/*
 * Covers placing, stacking, breaking and persistence of plugin spawners, plus permission checks,
 * malformed give commands and the ASAPI amount setter. A listener registered once increments
 * placed and broken on AdvancedSpawnerPlaceEvent and AdvancedSpawnersBreakEvent. Because the
 * counters carry over between tests, each test compares against the value read before acting
 * rather than against zero. Before each test the inventory is emptied and the player made op. All
 * blocks sit at y=64, z=200, with a distinct x per test.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpawnerTest extends StandIn {

    static int placed;
    static int broken;

    @BeforeAll
    static void startServer() throws Exception {
        start();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler public void onPlace(AdvancedSpawnerPlaceEvent e) { placed++; }
            @EventHandler public void onBreak(AdvancedSpawnersBreakEvent e) { broken++; }
        }, Core.getInstance());
    }

    @BeforeEach
    void emptyHands() {
        player().getInventory().clear();
        player().setOp(true);
    }

    static Location at(int x) {
        return new Location(Bukkit.getWorld("world"), x, 64, 200);
    }

    @Test
    void giveThenPlaceStackBreakAndKeep() {
        // Arguments after the player name are type, level and amount: zombie, level 1, 2 items.
        run("/advancedspawners give Player zombie 1 2");
        assertEquals("ZOMBIE", ASAPI.getSpawnerType(player().getInventory().getItemInMainHand()));
        int before = placed;
        assertTrue(run("place 0 64 200", "tick").contains("You placed a Zombie spawner"));
        assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) at(0).getBlock().getState()).getSpawnedType());
        assertEquals(before + 1, placed);

        // The second item placed next to the stack joins it: x=1 stays air, x=0 holds 2 and the
        // hand is empty.
        run("place 1 64 200", "tick");
        assertEquals(Material.AIR, at(1).getBlock().getType());
        assertEquals(2, ASAPI.getSpawnerAmount(at(0)));
        assertEquals(Material.AIR, player().getInventory().getItemInMainHand().getType());

        int breaks = broken;
        // Breaking a stack of 2 takes off one: the amount becomes 1, one break event fires, and
        // the newest item entity is a level 1 ZOMBIE spawner item.
        run("break 0 64 200");
        assertEquals(1, ASAPI.getSpawnerAmount(at(0)));
        assertEquals(breaks + 1, broken);
        Item drop = (Item) at(0).getWorld().getEntities().stream().filter(e -> e instanceof Item).reduce((a, b) -> b).get();
        assertEquals("ZOMBIE", ASAPI.getSpawnerType(drop.getItemStack()));
        assertEquals(1, Core.getUpgradesHandler().getUpgradeLevel(drop.getItemStack()));

        // After disable and enable, the data at x=0 must come back from disk; breaking the last
        // spawner then removes its data entirely.
        restart();
        assertEquals(1, ASAPI.getSpawnerAmount(at(0)));
        assertEquals("ZOMBIE", ASAPI.getSpawnerType(at(0)));
        run("break 0 64 200");
        assertNull(Core.getSpawnersHandler().getSpawnerData(at(0)));
    }

    @Test
    void otherLevelFullStackOrOutOfRadiusMakesANewSpawner() {
        run("/advancedspawners give Player skeleton 1 1", "place 20 64 200", "tick");
        run("/advancedspawners give Player skeleton 2 1", "place 21 64 200", "tick");
        assertEquals(Material.SPAWNER, at(21).getBlock().getType());
        // A level 2 skeleton placed next to a level 1 skeleton does not join it and keeps its own
        // block and level.
        assertEquals(2, ASAPI.getSpawnerLevel(at(21)));

        // With the limit at 1, the block at x=20, which already holds one, cannot take another, so
        // x=22 gets its own spawner; the limit is set back to 64 right after placing.
        Core.getRealConfig().set("stacking.stack-limit", 1);
        run("/advancedspawners give Player skeleton 1 1", "place 22 64 200", "tick");
        Core.getRealConfig().set("stacking.stack-limit", 64);
        assertEquals(Material.SPAWNER, at(22).getBlock().getType());
        // At x=30, ten blocks from x=20, the item also makes a new spawner, and x=20 still holds
        // 1.
        run("/advancedspawners give Player skeleton 1 1", "place 30 64 200", "tick");
        assertEquals(Material.SPAWNER, at(30).getBlock().getType());
        assertEquals(1, ASAPI.getSpawnerAmount(at(20)));
    }

    @Test
    void placingNeedsPermission() {
        run("/advancedspawners give Player zombie 1 1", "op off");
        // "op on" runs in the same call so the player is op again at once. The refused item stays
        // in hand with amount 1.
        String out = run("place 40 64 200", "tick", "op on");
        assertTrue(out.contains("You do not have permission"));
        assertEquals(Material.AIR, at(40).getBlock().getType());
        assertEquals(1, player().getInventory().getItemInMainHand().getAmount());
    }

    @Test
    void badGiveAnswersWithUsage() {
        assertTrue(run("/advancedspawners give Player nosuchmob").contains("Usage"));
        assertTrue(run("/advancedspawners give Player zombie x").contains("Usage"));
        // An unknown player also gets the usage text, and none of the three commands may put
        // anything in the inventory.
        assertTrue(run("/advancedspawners give Nobody zombie").contains("Usage"));
        assertTrue(java.util.Arrays.stream(player().getInventory().getContents()).allMatch(i -> i == null || i.getType() == Material.AIR));
    }

    @Test
    void apiSetsTheStackAndListsCustomMobs() {
        run("/advancedspawners give Player cow 1 1", "place 60 64 200", "tick");
        // Setting 0 and then 5 must leave 5, which the hologram text shows as "5x COW Spawner".
        ASAPI.setSpawnerAmount(at(60).getBlock(), 0);
        ASAPI.setSpawnerAmount(at(60).getBlock(), 5);
        assertEquals(5, ASAPI.getSpawnerAmount(at(60).getBlock()));
        assertTrue(org.bukkit.ChatColor.stripColor(run("holograms")).contains("5x COW Spawner"));
        assertTrue(ASAPI.getCustomMobs().contains("ghost"));
    }
}
