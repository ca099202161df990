/*
 * Runs the plugin against a server started through StandIn, driving it with text commands via run
 * and checking the text that run returns. Each test spawns custom models from eggs, spawners or
 * natural spawns at its own z coordinate, so entities can be told apart by location. Each test
 * then clears them with the removeentities command. All tests share one server started once, so
 * world state and config changes carry over from one test to the next.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CustomEntityTest extends StandIn {

    @BeforeAll
    static void startServer() throws Exception {
        start();
    }

    /**
     * Counts live entities of one type across the whole world, not only near one test's
     * coordinate.
     */
    static long count(EntityType type) {
        return Bukkit.getWorld("world").getEntities().stream().filter(e -> e.getType() == type && !e.isDead()).count();
    }

    @Test
    void eggSpawnsTheModelAndRemoveCommandClearsIt() {
        player().getInventory().clear();
        // After the egg is used on block 5,64,800, the model is looked up one block above, at y
        // 65.
        run("/advancedspawners egg Player ghost 1", "right 5 64 800", "tick 3");
        CustomEntity ghost = Core.getEntityHandler().findAt(5, 65, 800);
        assertNotNull(ghost);
        assertEquals("ghost", ghost.getName());
        // At least two armor stands, which are the model's parts.
        assertTrue(count(EntityType.ARMOR_STAND) >= 2);
        // The single egg is used up.
        assertEquals(Material.AIR, player().getInventory().getItemInMainHand().getType());

        // A silverfish ambient sound at the ghost's position is expected to be heard as the
        // ghost's own sound.
        assertTrue(run("sound entity.silverfish.ambient 5 65 800").contains("hears entity.ghost.ambient"));

        run("/advancedspawners removeentities", "tick 5");
        // Both the base silverfish mobs and the parts are gone.
        assertEquals(0, count(EntityType.SILVERFISH));
        assertEquals(0, count(EntityType.ARMOR_STAND));
    }

    @Test
    void customEntitySpawnerSpawnsTheModel() {
        player().getInventory().clear();
        // give passes count 1 and level 1. One tick after placing, the spawner command makes the
        // block spawn.
        run("/advancedspawners give Player ghost 1 1", "place 0 64 820", "tick", "spawner 0 64 820", "tick");
        World world = Bukkit.getWorld("world");
        assertTrue(Core.getEntityHandler().getInstances().stream().anyMatch(e -> e.getName().equals("ghost") && e.getLocation().getBlockZ() == 820));
        run("/advancedspawners removeentities", "tick 5");
        assertEquals(0, count(EntityType.ARMOR_STAND));
        assertNotNull(world);
    }

    @Test
    void hitsFollowTheHitRateAndPartsAreProtected() throws Exception {
        player().getInventory().clear();
        run("/advancedspawners egg Player ghost 1", "right 5 64 860", "tick");
        CustomEntity ghost = Core.getEntityHandler().findAt(5, 65, 860);
        int id = ghost.getLivingEntity().getEntityId();
        // Waits past the hit-rate window, so the first hit lands and the second, right after it,
        // is refused.
        Thread.sleep(600);
        assertTrue(run("hit " + id + " 2").startsWith("hit"));
        assertTrue(run("hit " + id + " 2").startsWith("no damage"));
        org.bukkit.entity.Entity stand = Bukkit.getWorld("world").getEntities().stream()
                .filter(e -> e.getType() == EntityType.ARMOR_STAND && e.getLocation().getBlockZ() == 860).findFirst().get();
        // A 50-damage hit on a part does no damage.
        assertTrue(run("hit " + stand.getEntityId() + " 50").startsWith("no damage"));
        assertTrue(run("touch " + stand.getEntityId()).contains("cancelled"));
        // Burning is cancelled for the ghost but not for the player.
        assertTrue(run("burn " + id).contains("combust cancelled"));
        assertTrue(run("burn " + player().getEntityId()).startsWith("burning"));
        // The ghost may not change blocks: the block-change event comes back cancelled.
        org.bukkit.event.entity.EntityChangeBlockEvent change = new org.bukkit.event.entity.EntityChangeBlockEvent(ghost.getLivingEntity(), Bukkit.getWorld("world").getBlockAt(5, 64, 860), null);
        Bukkit.getPluginManager().callEvent(change);
        assertTrue(change.isCancelled());
        Thread.sleep(600);
        // A lethal hit after another wait drops ghast tears, and three ticks later no parts remain
        // at z 860.
        String killed = run("hit " + id + " 100", "tick 3");
        assertTrue(killed.contains("GHAST_TEAR"), killed);
        assertEquals(0, Bukkit.getWorld("world").getEntities().stream().filter(e -> e.getType() == EntityType.ARMOR_STAND && !e.isDead() && e.getLocation().getBlockZ() == 860).count());
    }

    @Test
    void naturalSpawnNearThePlayerBecomesARandomCustomMob() throws Exception {
        // The sleep is followed by two cases that each leave the natural zombie unchanged: the
        // wrong world, then a limit of 0. With the limit back at 3, the next zombie becomes a
        // custom mob.
        Thread.sleep(2100);
        Core.getRealConfig().set("random-spawns.worlds", java.util.List.of("world_nether"));
        assertTrue(run("spawn ZOMBIE 3 64 3").contains("spawned #"));
        Core.getRealConfig().set("random-spawns.worlds", java.util.List.of("world"));
        Core.getRealConfig().set("random-spawns.limit", 0);
        assertTrue(run("spawn ZOMBIE 3 64 3").contains("spawned #"));
        Core.getRealConfig().set("random-spawns.limit", 3);
        run("spawn ZOMBIE 3 64 3", "tick");
        assertTrue(Core.getEntityHandler().getInstances().stream().anyMatch(e -> e.getLocation().getBlockX() == 3));
        // A second natural zombie close by is expected to spawn as a plain zombie.
        assertTrue(run("spawn ZOMBIE 4 64 4").contains("spawned #"));
        run("/advancedspawners removeentities", "tick 5");
    }

    @Test
    void partsFollowTheMobAndAnimate() {
        player().getInventory().clear();
        run("/advancedspawners egg Player robot 1", "right 5 64 880", "tick");
        CustomEntity robot = Core.getEntityHandler().findAt(5, 65, 880);
        // Moves the base mob 3 blocks along x, from 5 to 8.
        robot.getLivingEntity().teleport(robot.getLocation().add(3, 0, 0));
        java.util.Set<Double> yaws = new java.util.HashSet<>();
        for (int i = 0; i < 40; i++) {
            run("tick");
            Bukkit.getWorld("world").getEntities().stream().filter(e -> e instanceof org.bukkit.entity.ArmorStand && e.getLocation().getBlockZ() == 880)
                    .forEach(e -> yaws.add(((org.bukkit.entity.ArmorStand) e).getHeadPose().getY()));
        }
        assertTrue(Bukkit.getWorld("world").getEntities().stream()
                .filter(e -> e.getType() == EntityType.ARMOR_STAND && e.getLocation().getBlockZ() == 880).allMatch(e -> e.getLocation().getBlockX() == 8));
        // The head yaws seen across the ticks must include both 45 and -45 degrees, in radians,
        // which the robot's animation frames produce.
        assertTrue(yaws.contains(Math.toRadians(45)) && yaws.contains(Math.toRadians(-45)), yaws.toString());
        run("/advancedspawners removeentities", "tick 5");
    }
}
