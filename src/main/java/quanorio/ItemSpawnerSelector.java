/*
 * Builds the paged selector menu and keeps players from taking items out of it. openSelector fills
 * a 27-slot inventory with a blank-named background item, then empties the last slot. Its title is
 * a fixed prefix from messages followed by the page number. The click listener spots the menu by
 * that title prefix, cancels each click in it, and closes it for players who lack the permission
 * held in messages[2].
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemSpawnerSelector implements Listener {
    public static int guard;

    private static final String[] messages;

    static {
        // Three segments are decoded: the menu title prefix, the background material name and a
        // permission node.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "\177\0163JXCOW\0158B\012C\037\027q(\027~'ckw3\030b<oxz;\005t'`~x?\034W\036 F\026SZR\011&F\017^ZD\011xN\014URE\0127P\026UM";
        int packedLength = packed.length();
        int segmentLength = 14;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            // every character is xor-ed with a key that repeats every seven characters
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 54;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 39;
                        break;
                    case 4:
                        key = 120;
                        break;
                    case 5:
                        key = 48;
                        break;
                    default:
                        key = 63;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            // After the first fixed segment of 14 characters, each segment's length is read from
            // the character that follows the previous segment.
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        messages = decoded;
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        int flag = guard;
        if(flag == 0) {
            // When guard is 0, clicks on an empty slot or outside any inventory are ignored.
            if(event.getCurrentItem() == null) return;
            if(event.getClickedInventory() == null) return;
        }

        // The cast assumes the clicker is a Player.
        Player p = (Player) event.getWhoClicked();

        // Only the prefix is compared, so one check matches every page whatever number follows it.
        boolean startsWith = event.getView().getTitle().startsWith(messages[0]);
        if(flag == 0) {
            if(!startsWith) return;

                    // Cancelling stops the clicked item from moving, whether or not the player has
                    // the permission.
                    event.setCancelled(true);
            if (p.hasPermission(messages[2])) return;
        } else if (startsWith) return;
                    p.closeInventory();


    }

    public static void openSelector(Player player, int page) {
        // A null holder gives a plain inventory. The page number is appended straight after the
        // title prefix.
        Inventory inventory = Bukkit.createInventory(null, 27, messages[0] + page);
        int flag = guard;
        // A single-space name makes the background panes show no visible name.
        ItemStack background = new ItemBuilder(ASManager.findMaterial(messages[1])).withName(" ").getItem();
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, background);
            if(flag != 0) return;
        }

        // Setting AIR leaves the last of the 27 slots empty.
        inventory.setItem(inventory.getSize() - 1, new ItemStack(Material.AIR));
        player.openInventory(inventory);
    }
}
