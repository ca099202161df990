/*
 * Builds the chest menus of a mob-drop editor and opens them for a player. The constructor lists
 * every entity name from the drops handler. openDropsMenu lists one entity's drops, and
 * openDropEditor lays out a 27-slot editor for one drop. The chosen entity name and drop slot are
 * kept in static fields, so openDropsMenu must run before openDropEditor can find its entity. Menu
 * titles, button names, NBT keys and some material names come from the labels table, which the
 * static initializer fills once.
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DropsEditorGUI {
    /**
     * Set by openDropEditor to the drop position being edited, or to the list size when a new drop
     * is added.
     */
    public static int selectedIndex;
    /**
     * Written by openDropsMenu and read back by openDropEditor, which uses it to look the entity
     * up again.
     */
    public static String selectedEntityName;
    public static boolean toggled;

    public DropsEditorGUI(final Player p) {
        final boolean toggle = DropsEditorGUI.toggled;
        // The inventory has 54 slots (six rows); the bottom row, slots 45 to 53, is later filled
        // with panes, so entity chests fill the first free slots through addItem.
        final Inventory mainMenu = Bukkit.createInventory(null, 54, Core.color(labels[22]));
        for (final String name : Core.getDropsHandler().getEntityNames()) {
            final AdvancedEntity entity = Core.getMatcher().findOrCreate(name);
            if (entity == null && !toggle) continue;
            ItemStack menuItem = new ItemBuilder(Material.CHEST).withName(Core.color(labels[17] + entity.getName() + labels[4])).withLore(new String[] { Core.color(labels[19] + entity.getDrops().getDrops().size()) }).getItem();
            // Tags the chest with the raw handler name rather than entity.getName(), so a click
            // can be mapped back to the key that findOrCreate accepts.
            menuItem = NBTapi.setNBTString(labels[1], name, menuItem);
            mainMenu.addItem(new ItemStack[] { menuItem });
            if (toggle) break;
        }
        for (int i = 45; i < 54; ++i) {
            // Every menu here uses this same filler: the labels[24] material with durability 15
            // and a blank name.
            mainMenu.setItem(i, new ItemBuilder(ASManager.findMaterial(labels[24])).withDurability(15).withName(" ").getItem());
            if (toggle) break;
            if (toggle) continue;
        }
        if (!toggle) {
            // Slot 49, the middle of the bottom row, replaces the filler pane with a named button.
            mainMenu.setItem(49, new ItemBuilder(ASManager.findMaterial(labels[10])).withName(Core.color(labels[0])).getItem());
            p.openInventory(mainMenu);
        }
        if (Core.toggle) DropsEditorGUI.toggled = !toggle;
    }

    public static void openDropsMenu(final Player player, final AdvancedEntity advancedEntity) {
        final boolean toggle = DropsEditorGUI.toggled;
        DropsEditorGUI.selectedEntityName = advancedEntity.getName();
        final Inventory menu = Bukkit.createInventory(null, 54, Core.color(labels[3] + advancedEntity.getName()));
        int itemIndex = 0;
        for (final EntityItemDrop addedItem : advancedEntity.getDrops().getDrops()) {
            // Drops are numbered from zero, so the first drop is shown with index 0 after the
            // label.
            ItemBuilder builder = new ItemBuilder(ASManager.findMaterial(labels[23])).withName(Core.color(labels[14] + itemIndex));
            // A drop that has commands counts as advanced and gets a fixed lore line; otherwise
            // the lore names its material, if there is one.
            final boolean advancedDrop = !toggle && !addedItem.getCommands().isEmpty();
            if (advancedDrop) builder.addLoreLine(Core.color(labels[5]));
            else if (addedItem.getMaterial() != null) builder.addLoreLine(Core.color(labels[20] + addedItem.getMaterial().name() + labels[7]));
            // spins forever while the flag is set
            while (toggle) {}
            ItemStack item = builder.getItem();
            // Stores the position as a decimal string under the labels[6] key, so the third drop
            // carries "2".
            item = NBTapi.setNBTString(labels[6], itemIndex + "", item);
            // Records the kind of drop: labels[12] for command drops and labels[9] for the rest.
            item = NBTapi.setNBTString(labels[2], advancedDrop ? labels[12] : labels[9], item);
            menu.addItem(new ItemStack[] { item });
            ++itemIndex;
            if (toggle) break;
        }
        for (int i = 45; i < 54; ++i) {
            menu.setItem(i, new ItemBuilder(ASManager.findMaterial(labels[24])).withDurability(15).withName(" ").getItem());
            if (toggle) return;
            if (toggle) continue;
        }
        // Buttons go in slots 49 and 47 and replace two of the bottom-row panes.
        menu.setItem(49, new ItemBuilder(ASManager.findMaterial(labels[10])).withName(Core.color(labels[13])).getItem());
        menu.setItem(47, new ItemBuilder(ASManager.findMaterial(labels[21])).withName(Core.color(labels[16])).getItem());
        player.openInventory(menu);
    }

    public static void openDropEditor(final Player player, final int index, final boolean isNewDrop) {
        final boolean toggle = DropsEditorGUI.toggled;
        final AdvancedEntity advancedEntity = Core.getMatcher().findOrCreate(DropsEditorGUI.selectedEntityName);
        if (advancedEntity == null) return;
        int menuIndex = 0;
        // An index of -1 means a new drop is being added: with three drops in the list, menuIndex
        // becomes 3, one past the last entry.
        if (index == -1 && !toggle) menuIndex = advancedEntity.getDrops().getDrops().size();
        else menuIndex = index;
        DropsEditorGUI.selectedIndex = menuIndex;
        Inventory menu = Bukkit.createInventory(null, 27, Core.color(labels[11] + advancedEntity.getName()));
        // while the flag is set the menu is rebuilt forever
        while (toggle) {
            DropsEditorGUI.selectedIndex = isNewDrop ? 1 : 0;
            menu = Bukkit.createInventory(null, 27, Core.color(labels[11] + advancedEntity.getName()));
        }
        ItemStack item = null;
        final EntityItemDrop drop;
        if (!isNewDrop) {
            // Reads the existing drop at menuIndex from the entity's drop list.
            drop = advancedEntity.getDrops().getDrops().get(menuIndex);
            // A stored item is shown as it is; otherwise one is built from the drop's material and
            // chance, with its lore and name added only when they are not null.
            if ((item = drop.getItem()) == null) {
                final ItemBuilder itemBuilder = new ItemBuilder(drop.getMaterial(), drop.getChance());
                if (drop.getLore() != null) itemBuilder.withLore(Core.color(drop.getLore()));
                if (drop.getName() != null) itemBuilder.withName(Core.color(drop.getName()));
                item = itemBuilder.getItem();
            }
        }
        final ItemStack redPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withName(Core.color(labels[8])).withDurability(14).getItem();
        final ItemStack greenPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withName(Core.color(labels[18])).withDurability(5).getItem();
        final ItemStack grayPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withDurability(15).getItem();
        // Fills all 27 slots with grey panes first, so the coloured columns below can overwrite
        // them.
        for (int j = 0; j < 27; ++j) {
            menu.setItem(j, grayPane);
            if (toggle) break;
            if (toggle) continue;
        }
        // Colours columns 0 to 2 of the three rows red: j=0 sets slots 0, 9 and 18, and slot 10 is
        // later replaced by the item.
        for (int j = 0; j < 3; ++j) {
            menu.setItem(j, redPane);
            menu.setItem(j + 9, redPane);
            menu.setItem(j + 18, redPane);
            if (toggle) break;
            if (toggle) continue;
        }
        // Colours columns 6 to 8 green: slots 6 to 8, 15 to 17 and 24 to 26.
        for (int j = 6; j < 9; ++j) {
            menu.setItem(j, greenPane);
            menu.setItem(j + 9, greenPane);
            menu.setItem(j + 18, greenPane);
            if (toggle) return;
            if (toggle) continue;
        }
        // A new drop, or one with no item, shows the labels[15] material in slot 10.
        if (item == null && !toggle) item = new ItemStack(ASManager.findMaterial(labels[15]));
        menu.setItem(10, item);
        // Empties slot 16, leaving a gap inside the green block.
        menu.setItem(16, new ItemStack(Material.AIR));
        player.openInventory(menu);
    }

    private static final String[] labels;

    static {
        // decodes the label table from two packed strings of length-prefixed parts
        final String[] works = new String[25];
        int read = 0;
        // Each part begins with one char that gives its length, except the first, whose length of
        // 20 is set by idx.
        String work = "\036\013(q\002mC\030\014\031r\035m\006]\014\002i\002l\016\134\032\004m\036[BQ\034\004o qD\017\134\032\004m\036[BQ\034\004o9gV]\014\036P/o\002nU\030\007\015'M\010\030N\134y\037qVK%\036\0139h\003m\006[\007\006p\014pBKRKx\011wR\030\001\037=\004p\006\134\032\004m\0360_U\004\015\134\032\004m\036[BQ\034\004o$z\022\030N\1345\016rO[\003Ki\002>C\134\001\0374\010\036\013(|\003}CT\004Q\034\016p\016j-/N9Qh}7)Q\042]m\023\036P.y\004jOV\017Ky\037qV\030\007\015'M\007[\007\006p\014pB\006\036\013)|\016u\010\036\015/o\002n\006\033\007z)9O$[t\020\036\011*y\011>G\030\006\016jMzTW\030\002\036\015\011\036\011(r\003xOJ\005\013\036_/o\002nU\002HM{\016\036_&|\031{TQ\011\007'M8@\007}%.O,Rb\016\036P/o\002nU\030\015\017t\031qT";
        int i = work.length();
        char idx = '\u0014';
        int max = -1;
        boolean second = false;
        while (true) {
            max += 1;
            final char[] chars = work.substring(max, max + idx).toCharArray();
            int j = 0;
            do {
                // Each char is XORed with a seven-value key chosen by its position in the part,
                // and the key starts again at the start of each part.
                chars[j] ^= (char) (switch (j % 7) {
                    case 0 -> 0x38;
                    case 1 -> 0x68;
                    case 2 -> 0x6B;
                    case 3 -> 0x1D;
                    case 4 -> 0x6D;
                    case 5 -> 0x1E;
                    default -> 0x26;
                });
            } while (++j < chars.length);
            works[read++] = new String(chars).intern();

            // After a part, max points at the next length char; the increment at the top of the
            // loop steps over it.
            max += idx;
            if (max < i) {
                idx = work.charAt(max);
                continue;
            }
            if (second) break;
            // Parts are read from this second string once the first runs out, and its first part
            // has the length 5 set just below.
            work = "h);X?\027\177:*D2Mry!%X)Aat)8N2Ngv-";
            i = work.length();
            idx = 5;
            max = -1;
            second = true;
        }
        // Holds 25 strings in the order they were read, so labels[i] is the i-th part across both
        // strings.
        labels = works;
    }
}
