// Stand-in for CraftBukkit's CraftItemFactory: the meta kind for each material; meta equality.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemFactory implements ItemFactory {
    private static final CraftItemFactory instance = new CraftItemFactory();

    public static CraftItemFactory instance() { return instance; }
    @Override public ItemMeta getItemMeta(Material material) { return asMetaFor(null, material); }
    /**
     * Any meta fits any non-air material here; CraftBukkit checks the meta kind.
     */
    @Override public boolean isApplicable(ItemMeta meta, Material type) { return type != null && meta != null && !type.isAir(); }
    @Override public boolean equals(ItemMeta meta1, ItemMeta meta2) {
        if (meta1 == meta2) return true;
        if (meta1 == null) return ((CraftMetaItem) meta2).isEmpty();
        if (meta2 == null) return ((CraftMetaItem) meta1).isEmpty();
        return meta1.equals(meta2);
    }
    @Override public ItemMeta asMetaFor(ItemMeta m, Material material) {
        CraftMetaItem meta = (CraftMetaItem) m;
        if (material.isAir()) return null;
        if (material == Material.PLAYER_HEAD || material == Material.PLAYER_WALL_HEAD) return meta instanceof CraftMetaSkull ? meta : new CraftMetaSkull(meta);
        if (material.name().startsWith("LEATHER_") && material != Material.LEATHER) return meta instanceof CraftMetaLeatherArmor ? meta : new CraftMetaLeatherArmor(meta);
        // Other materials get plain meta here; CraftBukkit has kinds like book or potion meta.
        return meta != null && meta.getClass() == CraftMetaItem.class ? meta : new CraftMetaItem(meta);
    }
}
