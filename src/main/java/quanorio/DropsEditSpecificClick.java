/*
 * Handles clicks in an inventory view whose title starts with one of the strings unmasked at class
 * load: every such click is cancelled, a redstone block returns to DropsEditorGUI, and other items
 * open the drop editor through DropsEditorGUI.openDropEditor. The strings table is filled once in
 * the static block by unpack, which splits each packed string into chunks and unmasks each chunk
 * with decode.
 */
package quanorio;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DropsEditSpecificClick implements Listener {

    /**
     * Six slots; the first unpack call fills slot 0 with its whole seven-char string, and the
     * second fills from slot 1 on.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[6];
        int count = 0;
        count = unpack("Cd>\021\015v3", 7, decoded, count);
        unpack("Dy<\014\037]3I\177<\016%|\017Dy<\014\037]3I\177<\0168a'E\014\0063\027\016\003h$\000d5FL\007eF\026.-T\023/\006h\007\024\005kwDy<\014Lj\042Nxs\037\003u:Ae7\017V82Db'\134\005lwIes\030\036w'S%*\021\000", 13, decoded, count);
        strings = decoded;
    }

    // A packed string holds masked entries, each after the first prefixed by a char giving its length.
    private static int unpack(String packed, int firstLength, String[] out, int count) {
        int length = packed.length();
        int pos = 0;
        int chunkLength = firstLength;
        while (true) {
            // Example with plain chars: packed "ab", then (char) 2, then "cd", with firstLength 2,
            // gives "ab", reads 2 as the next length, gives "cd", and returns once pos reaches 5.
            out[count++] = decode(packed.substring(pos, pos + chunkLength));
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    // Reverses the XOR mask applied to embedded strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ maskFor(i));
        }
        return new String(chars).intern();
    }

    private static int maskFor(int index) {
        // This mask sequence differs from DataHandler's; index 8 gives 8 % 7 = 1, so mask 11.
        switch (index % 7) {
            case 0:
                return 32;
            case 1:
                return 11;
            case 2:
                return 83;
            case 3:
                return 124;
            case 4:
                return 108;
            case 5:
                return 24;
            default:
                return 87;
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Clicks on empty slots or outside the window have no item or inventory and are ignored.
        if (e.getCurrentItem() == null) return;
        if (e.getClickedInventory() == null) return;
        if (!e.getView().getTitle().startsWith(Core.color(strings[3]))) return;

        // Cancelling before any branch keeps every item in this view from being moved or taken.
        e.setCancelled(true);

        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();

        boolean back = item
                               .getType()
                               .equals(Material.REDSTONE_BLOCK);
        if (back) {
            new DropsEditorGUI(p);
            return;
        }

        boolean select = item
                                .getType()
                                .equals(ASManager.findMaterial(strings[4]));

        // Stays -1 in select mode, so openDropEditor then receives -1 with select true.
        int index = -1;

        if (!select) {
            // Only the key in strings[1] is checked here; its value must parse as an int or
            // parseInt throws.
            if (!NBTapi.hasNBTKey(strings[1], item)) return;
            String selected = NBTapi.getNBTString(strings[2], item);
            index = Integer.parseInt(NBTapi.getNBTString(strings[1], item));
            // A case-insensitive match with strings[0] sends strings[5] and does not open the
            // editor.
            if (selected.equalsIgnoreCase(strings[0])) {
                p.sendMessage(Core.color(strings[5]));
                return;
            }
        }

        DropsEditorGUI.openDropEditor(p, index, select);
    }
}
