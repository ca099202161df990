/*
 * Checks the /spawnershop menu. Before each test the inventory is cleared and the shop opened,
 * then the money and click console lines drive the purchases. hasSpawner scans every inventory
 * slot for a spawner item whose plugin type is ZOMBIE.
 */
package quanorio;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopTest extends StandIn {

    @BeforeAll
    static void startServer() throws Exception {
        start();
    }

    @BeforeEach
    void openShop() {
        player().getInventory().clear();
        run("/spawnershop");
    }

    static boolean hasSpawner() {
        for (ItemStack item : player().getInventory().getContents()) {
            if (item != null && item.getType() == Material.SPAWNER && "ZOMBIE".equals(ASAPI.getSpawnerType(item))) return true;
        }
        return false;
    }

    @Test
    void buyingWithdrawsThePriceAndGivesTheSpawner() {
        // Slot 11 costs 1000, so a balance of 100000 becomes 99000.0.
        assertTrue(run("money 100000", "click 11", "money").contains("balance 99000.0"));
        assertTrue(hasSpawner());
    }

    @Test
    void tooPoorBuysNothing() {
        String out = run("money 0", "click 11", "money");
        // With a balance of 0, the refusal message shows, the balance stays 0.0 and no spawner is
        // given.
        assertTrue(out.contains("You cannot afford this.") && out.contains("balance 0.0"));
        assertFalse(hasSpawner());
    }

    @Test
    void backgroundClickDoesNothingAndItemsStay() {
        run("money 5000", "click 0", "click 13");
        // Clicking background slot 0 costs nothing, and slot 13 costs 1500, so 5000 becomes
        // 3500.0.
        assertTrue(run("money").contains("balance 3500.0"));
        assertEquals(Material.SPAWNER, player().getOpenInventory().getTopInventory().getItem(13).getType());
        // The shop item stays in slot 13 and nothing is left on the cursor.
        assertTrue(player().getItemOnCursor() == null || player().getItemOnCursor().getType() == Material.AIR);
    }
}
