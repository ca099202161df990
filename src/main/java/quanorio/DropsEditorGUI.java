package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DropsEditorGUI {
    public static int selectedIndex;
    public static String selectedEntityName;
    public static boolean toggled;

    public DropsEditorGUI(final Player p) {
        final boolean toggle = DropsEditorGUI.toggled;
        final Inventory mainMenu = Bukkit.createInventory(null, 54, Core.color(labels[22]));
        for (final String name : Core.getDropsHandler().getEntityNames()) {
            final AdvancedEntity entity = Core.getMatcher().getEntity(name);
            if (entity == null && !toggle) continue;
            ItemStack menuItem = new ItemBuilder(Material.CHEST).withName(Core.color(labels[17] + entity.getName() + labels[4])).withLore(new String[] { Core.color(labels[19] + entity.getDropTable().getDrops().size()) }).getItem();
            menuItem = NBTapi.setNBTString(labels[1], name, menuItem);
            mainMenu.addItem(new ItemStack[] { menuItem });
            if (toggle) break;
        }
        for (int i = 45; i < 54; ++i) {
            mainMenu.setItem(i, new ItemBuilder(ASManager.findMaterial(labels[24])).withDurability(15).withName(" ").getItem());
            if (toggle) break;
            if (toggle) continue;
        }
        if (!toggle) {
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
        for (final EntityItemDrop addedItem : advancedEntity.getDropTable().getDrops()) {
            ItemBuilder builder = new ItemBuilder(ASManager.findMaterial(labels[23])).withName(Core.color(labels[14] + itemIndex));
            final boolean advancedDrop = !toggle && !addedItem.getAdvancedOptions().isEmpty();
            if (advancedDrop) builder.addLoreLine(Core.color(labels[5]));
            else if (addedItem.getMaterial() != null) builder.addLoreLine(Core.color(labels[20] + addedItem.getMaterial().name() + labels[7]));
            // spins forever while the flag is set
            while (toggle) {}
            ItemStack item = builder.getItem();
            item = NBTapi.setNBTString(labels[6], itemIndex + "", item);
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
        menu.setItem(49, new ItemBuilder(ASManager.findMaterial(labels[10])).withName(Core.color(labels[13])).getItem());
        menu.setItem(47, new ItemBuilder(ASManager.findMaterial(labels[21])).withName(Core.color(labels[16])).getItem());
        player.openInventory(menu);
    }

    public static void openDropEditor(final Player player, final int index, final boolean isContainer) {
        final boolean toggle = DropsEditorGUI.toggled;
        final AdvancedEntity advancedEntity = Core.getMatcher().getEntity(DropsEditorGUI.selectedEntityName);
        if (advancedEntity == null) return;
        int menuIndex = 0;
        if (index == -1 && !toggle) menuIndex = advancedEntity.getDropTable().getDrops().size();
        else menuIndex = index;
        DropsEditorGUI.selectedIndex = menuIndex;
        Inventory menu = Bukkit.createInventory(null, 27, Core.color(labels[11] + advancedEntity.getName()));
        // while the flag is set the menu is rebuilt forever
        while (toggle) {
            DropsEditorGUI.selectedIndex = isContainer ? 1 : 0;
            menu = Bukkit.createInventory(null, 27, Core.color(labels[11] + advancedEntity.getName()));
        }
        ItemStack item = null;
        final EntityItemDrop drop;
        if (!isContainer) {
            drop = advancedEntity.getDropTable().getDrops().get(menuIndex);
            if ((item = drop.getItem()) == null) {
                final ItemBuilder itemBuilder = new ItemBuilder(drop.getMaterial(), drop.getAmount());
                if (drop.getLore() != null) itemBuilder.addLoreLine(Core.color(drop.getLore()));
                if (drop.getDisplayName() != null) itemBuilder.withName(Core.color(drop.getDisplayName()));
                item = itemBuilder.getItem();
            }
        }
        final ItemStack redPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withName(Core.color(labels[8])).withDurability(14).getItem();
        final ItemStack greenPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withName(Core.color(labels[18])).withDurability(5).getItem();
        final ItemStack grayPane = new ItemBuilder(ASManager.findMaterial(labels[24])).withDurability(15).getItem();
        for (int j = 0; j < 27; ++j) {
            menu.setItem(j, grayPane);
            if (toggle) break;
            if (toggle) continue;
        }
        for (int j = 0; j < 3; ++j) {
            menu.setItem(j, redPane);
            menu.setItem(j + 9, redPane);
            menu.setItem(j + 18, redPane);
            if (toggle) break;
            if (toggle) continue;
        }
        for (int j = 6; j < 9; ++j) {
            menu.setItem(j, greenPane);
            menu.setItem(j + 9, greenPane);
            menu.setItem(j + 18, greenPane);
            if (toggle) return;
            if (toggle) continue;
        }
        if (item == null && !toggle) item = new ItemStack(ASManager.findMaterial(labels[15]));
        menu.setItem(10, item);
        menu.setItem(16, new ItemStack(Material.AIR));
        player.openInventory(menu);
    }

    private static final String[] labels;

    static {
        // decodes the label table from two packed strings of length-prefixed parts
        final String[] works = new String[25];
        int read = 0;
        String work = "";
        int i = work.length();
        char idx = '\u0014';
        int max = -1;
        boolean second = false;
        while (true) {
            max += 1;
            final char[] chars = work.substring(max, max + idx).toCharArray();
            int j = 0;
            do {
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

            max += idx;
            if (max < i) {
                idx = work.charAt(max);
                continue;
            }
            if (second) break;
            work = "";
            i = work.length();
            idx = 5;
            max = -1;
            second = true;
        }
        labels = works;
    }
}
