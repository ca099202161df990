/*
 * Runs a chest-style menu that lets a player place one item in top slot 16, take it back, and then
 * confirm or cancel setting it as the drop item. Every click in a view whose title starts with the
 * first decoded string is cancelled first, so items only move where this handler moves them. The
 * branches are tried in order: give back the slot 16 item, fill an empty slot 16 from the player's
 * inventory, or treat the click as a button chosen by durability. A static block builds the three
 * strings it uses from one masked literal.
 */
package quanorio;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DropsItemChangerClick implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getCurrentItem() == null) { return; }
        if(e.getClickedInventory() == null) { return; }
        // The title check uses startsWith, so titles that add text after the decoded prefix still
        // match.
        if(!(e.getView().getTitle().startsWith(Core.color(strings[0])))) {return;}
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        ItemStack clicked = e.getCurrentItem();
        int slot = e.getRawSlot();
        // True when the clicked type matches the material looked up from the third string, so slot
        // 16 items of that material skip the give-back branch.
        boolean isItem = clicked.getType().equals(ASManager.findMaterial(strings[2]));
        boolean inTop = e.getClickedInventory().equals(p.getOpenInventory().getTopInventory());

        // Clicking the chosen item in slot 16 gives it back and clears the slot
        if(!isItem && slot == 16 && inTop) {
            // addItem returns the stacks that did not fit, and each one is dropped at the player's
            // feet so nothing is lost.
            p.getInventory().addItem(clicked).values().forEach(left -> p.getWorld().dropItem(p.getLocation(), left));
            e.getClickedInventory().setItem(16, new ItemStack(Material.AIR));
            return;
        }

        // An item clicked in the player's own inventory moves into an empty slot 16
        if(!inTop && e.getInventory().getItem(16) == null) {
            // A clone goes into slot 16 before the source slot is cleared; getSlot is the index
            // within the clicked inventory, unlike the raw slot above.
            e.getInventory().setItem(16, clicked.clone());
            e.getClickedInventory().setItem(e.getSlot(), new ItemStack(Material.AIR));
            return;
        }

        // Durability 14 closes the menu without saving, and any other value saves whatever slot 16
        // holds and sends the second string.
        int data = clicked.getDurability();

        if (data == 14) {
            p.closeInventory();
        } else {
            Core.getDropsHandler().setDropItem(e.getInventory().getItem(16));
            p.sendMessage(Core.color(strings[1]));
            p.closeInventory();
        }
    }

    private static final String[] strings;

    // Decodes the XOR-masked strings; every part after the first is preceded by its length
    static {
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "|q4LPoG4.QLKt^z&\027\022\031\025|(%@\134;J(&\001\010Nz]z:\020^\134\177\000\027\035\0330qfHz\033\000?m}Di\026\010\042{fKo\024\014";
        int encodedLength = encoded.length();
        // The first part is 19 chars long. For example, it spans indexes 0 to 18, the char at 19
        // gives the next length, and the next part starts at 20.
        char partLength = '\u0013';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every 7 chars, and XOR with the same mask undoes itself.
                switch (index % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    case 4:
                        mask = 57;
                        break;
                    case 5:
                        mask = 27;
                        break;
                    default:
                        mask = 46;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < encodedLength) {
                partLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
