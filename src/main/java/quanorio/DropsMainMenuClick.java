package quanorio;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DropsMainMenuClick implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getCurrentItem() == null) { return; }
        if(e.getClickedInventory() == null) { return; }
        if(!(e.getView().getTitle().equalsIgnoreCase(Core.color(strings[0])))) {return;}
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        ItemStack clicked = e.getCurrentItem();

        boolean close = clicked.getType().equals(Material.REDSTONE_BLOCK);
        if(close) {
            p.closeInventory();
            return;
        }

        if(!NBTapi.hasNBTKey(strings[1], clicked)) {
            return;
        }

        DropsEditorGUI.openDropsMenu(p, Core.getMatcher().findOrCreate(NBTapi.getNBTString(strings[1], clicked)));
    }

    private static final String[] strings;

    // Decodes the XOR-masked strings; every part after the first is preceded by its length
    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "\016\026\025\034O=\025\010K5\007T\042\024\016L\134>\036S\010\002AZ>\034m\042\004";
        int encodedLength = encoded.length();
        char partLength = '\u000e';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 32;
                        break;
                    case 5:
                        mask = 77;
                        break;
                    default:
                        mask = 102;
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
