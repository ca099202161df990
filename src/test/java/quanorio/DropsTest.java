/*
 * Checks mob drops end to end on the server that StandIn.start boots once. The paths covered are a
 * stacked spawner's mob killed by the player, EntityDrops rolling items directly, and the drops
 * editor menus writing drops.yml. A listener registered before any test keeps the latest
 * AdvancedEntityDeathEvent in the static death field, so assertions read whichever death fired
 * last. All tests share one server, player and data folder, so each one first clears the player's
 * inventory, and any test that changes a file restores it.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DropsTest extends StandIn {

    /**
     * Replaced on every AdvancedEntityDeathEvent and null until the first one fires.
     */
    static AdvancedEntityDeathEvent death;

    @BeforeAll
    static void startServer() throws Exception {
        start();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler public void onDeath(AdvancedEntityDeathEvent e) { death = e; }
        }, Core.getInstance());
    }

    /**
     * Keeps the last entity, in the world's list order, whose colour-stripped custom name equals
     * name exactly and which is not dead; otherwise returns null. Exact equality means "Zombie"
     * does not match "2x Zombie". The cast throws ClassCastException if a non-living entity
     * carries the name.
     */
    static LivingEntity named(String name) {
        return (LivingEntity) Bukkit.getWorld("world").getEntities().stream()
                .filter(e -> e.getCustomName() != null && ChatColor.stripColor(e.getCustomName()).equals(name) && !e.isDead())
                .reduce((a, b) -> b).orElse(null);
    }

    @Test
    void stackedSpawnerMobDiesWithItsDropsAndLeavesTheRest() {
        player().getInventory().clear();
        // The give arguments after the player are type, level and amount (here amount 2). The
        // second item, placed one block over, is expected to join the first block's stack, and the
        // test then expects a mob named "2x Zombie".
        run("/advancedspawners give Player zombie 1 2", "place 0 64 600", "tick", "place 1 64 600", "tick", "spawner 0 64 600");
        LivingEntity mob = named("2x Zombie");
        assertNotNull(mob);
        // Entities present before the kill; the sum below counts only item entities that are not
        // in this list.
        List<Entity> before = mob.getWorld().getEntities();
        run("hit " + mob.getEntityId() + " 100");

        int flesh = mob.getWorld().getEntities().stream().filter(e -> e instanceof Item && !before.contains(e))
                .map(e -> ((Item) e).getItemStack()).filter(i -> i.getType() == Material.ROTTEN_FLESH).mapToInt(ItemStack::getAmount).sum();
        // Only a total of 2 or 3 rotten flesh across the new item stacks passes.
        assertTrue(flesh == 2 || flesh == 3, "flesh " + flesh);
        // A living entity named exactly "Zombie" must remain, so one kill does not remove the
        // whole stack of two.
        assertNotNull(named("Zombie"));
        assertEquals(2, death.getStackAmount());
        assertEquals("ZOMBIE", death.getEntityType());
        assertEquals(player(), death.getDamager());
    }

    @Test
    void dropRollsAmountWithinItsRangeAndFillsNameAndCommands() {
        EntityDrops drops = new EntityDrops("test");
        // Chance 100, an amount range of {2, 3}, a name and a lore line with & colour codes, and
        // one command whose %player% placeholder gets the player's name; the last two arguments
        // are null and 0.
        drops.addDrop(Material.IRON_INGOT, 100, new int[] {2, 3}, "&fNamed", List.of("&7lore"), List.of("advancedspawners give %player% zombie 1 1"), null, 0);
        player().getInventory().clear();
        for (int i = 0; i < 20; i++) {
            ItemStack item = drops.rollDrops(player(), 1).get(0);
            assertTrue(item.getAmount() == 2 || item.getAmount() == 3);
            assertEquals("Named", ChatColor.stripColor(item.getItemMeta().getDisplayName()));
        }
        // Each of the 20 rolls runs "give %player% zombie 1 1" for the player, so slot 0 ends with
        // 20 spawner items, one per roll.
        assertEquals(20, player().getInventory().getItem(0).getAmount());
        // A drop with chance 0 is added, and a roll with a null player still returns one item: the
        // iron drop at chance 100 accounts for the size of 1, so the stone drop is expected never
        // to appear.
        assertTrue(drops.addDrop(Material.STONE, 0, new int[] {1, 1}, null, null, null, null, 0) != null && drops.rollDrops(null, 1).size() == 1);
    }

    @Test
    void editorSavesTheConfirmedItem() {
        player().getInventory().clear();
        run("/advancedspawners drops");
        assertEquals("Drops editor", ChatColor.stripColor(player().getOpenInventory().getTitle()));
        run("click 0");
        assertEquals("Drops of: ZOMBIE", ChatColor.stripColor(player().getOpenInventory().getTitle()));
        // Slot 0 of ZOMBIE's drop list opens the single-drop editor. Holding 3 diamonds and
        // clicking slot 54 is expected to put the diamond into editor slot 16.
        run("click 0", "hand DIAMOND 3", "click 54");
        Inventory editor = player().getOpenInventory().getTopInventory();
        assertEquals(Material.DIAMOND, editor.getItem(16).getType());
        int confirm = 0;
        while (editor.getItem(confirm) == null || editor.getItem(confirm).getDurability() != 5) confirm++;
        run("click " + confirm);
        // Confirming must write the item under drops.ZOMBIE.0.item in drops.yml and also add it to
        // the matcher's in-memory drops for zombie.
        assertEquals(Material.DIAMOND, YamlConfiguration.loadConfiguration(dataFile("drops.yml")).getItemStack("drops.ZOMBIE.0.item").getType());
        assertTrue(Core.getMatcher().findOrCreate("zombie").getDrops().getDrops().stream().anyMatch(d -> d.getItem() != null && d.getItem().getType() == Material.DIAMOND));
    }

    @Test
    void editorKeepsAFileThatFailedToLoad() throws Exception {
        player().getInventory().clear();
        Path file = dataFile("drops.yml").toPath();
        String yaml = Files.readString(file);
        run("/advancedspawners drops", "click 0", "click 47");
        // An unclosed YAML flow list makes drops.yml fail to parse on the reload below.
        Files.writeString(file, yaml + "  broken: [\n");
        try {
            run("/advancedspawners reload", "hand DIAMOND 1", "click 54", "click 6");
            // After a failed load, the edit and click must leave the file byte for byte as the
            // broken text, so the editor does not write over a file it could not read.
            assertEquals(yaml + "  broken: [\n", Files.readString(file));
        } finally {
            // Restores the original text and reloads, so later tests in the shared server see
            // working drops.
            Files.writeString(file, yaml);
            run("/advancedspawners reload");
        }
    }

    @Test
    void editorCancelSavesNothing() {
        player().getInventory().clear();
        // Compares the parsed content before and after, so only a change in data fails the test.
        String before = YamlConfiguration.loadConfiguration(dataFile("drops.yml")).saveToString();
        run("/advancedspawners drops", "click 1", "click 0", "hand GOLD_INGOT 1", "click 54");
        Inventory editor = player().getOpenInventory().getTopInventory();
        int cancel = 0;
        while (editor.getItem(cancel) == null || editor.getItem(cancel).getDurability() != 14) cancel++;
        run("click " + cancel);
        assertEquals(before, YamlConfiguration.loadConfiguration(dataFile("drops.yml")).saveToString());
        // After cancel, the menu for editing the skeleton drop must no longer be open.
        assertNotEquals("Editing drop of: SKELETON", ChatColor.stripColor(player().getOpenInventory().getTitle()));
    }
}
