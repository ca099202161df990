/*
 * Runs the spawner shop's click handling. When the open view's title matches the configured shop
 * name (ignoring case), the click is cancelled and the raw slot picks a ShopItem. Its price is
 * withdrawn through the economy, and if that succeeds each of its commands runs as console with
 * the placeholder swapped for the clicker's name. Otherwise a cannot-afford message is sent. While
 * ShopInventoryHandler.controlFlag is true, the slot becomes 1 or 0 from the title match, nothing
 * is cancelled or withdrawn, and only the first command runs.
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ShopInventoryClick implements Listener {

    /**
     * Token that is replaced in every shop command by the clicking player's name; it is built
     * once, when the class loads.
     */
    private static final String playerPlaceholder;

    static {
        playerPlaceholder = decode();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        boolean loaded = ShopInventoryHandler.controlFlag;
        // These null checks apply only while the flag is false; while it is true, clicks with no
        // inventory or no item continue.
        if (!loaded && event.getClickedInventory() == null) return;
        if (!loaded && event.getCurrentItem() == null) return;
        boolean titleMatches = event.getView().getTitle().equalsIgnoreCase(ConfigValue.SPAWNER_SHOP_INVENTORY_NAME.getString());
        int i;
        if (loaded) {
            i = titleMatches ? 1 : 0;
        } else {
            if (!titleMatches) return;
            event.setCancelled(true);
            // The raw slot indexes the shop items directly, so a click in top-inventory slot 4
            // looks up getShopItem(4).
            i = event.getRawSlot();
        }
        Player whoClicked = (Player) event.getWhoClicked();
        ShopItem shopItem = Core.getShopInventoryHandler().getShopItem(i);
        if (shopItem == null) return;
        boolean transactionSuccess;
        if (loaded) {
            transactionSuccess = Core.economyEnabled;
        } else {
            if (!Core.economyEnabled) return;
            // The purchase counts as paid only if the economy reports that the withdrawal
            // succeeded; a failed withdrawal falls through to the cannot-afford message.
            transactionSuccess = EconHandler.getEconomy().withdrawPlayer(whoClicked, shopItem.getPrice()).transactionSuccess();
        }
        if (transactionSuccess) {
            for (String s : shopItem.getCommands()) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace(playerPlaceholder, whoClicked.getName()));
                // While the flag is true, only the first command is dispatched; with an empty
                // command list the loop is skipped and the message below is still sent.
                if (loaded) return;
            }
            if (!loaded) return;
        }
        // Reached when the withdrawal fails and, while the flag is true, also when the economy is
        // disabled or the item has no commands.
        whoClicked.sendMessage(ConfigValue.MESSAGE_CANNOT_AFFORD.getString());
    }

    // XOR-decodes the obfuscated string literal with a repeating 7-value key.
    private static String decode() {
        char[] chars = "M\037m&|\134\005M".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 71;
                    break;
                case 4:
                    key = 5;
                    break;
                case 5:
                    key = 57;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
