// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemFactory: the meta kind for each material; meta equality.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemFactory implements ItemFactory {
    private static final CraftItemFactory instance = new CraftItemFactory();

    private CraftItemFactory() {}

    public static CraftItemFactory instance() { return instance; }

    @Override public ItemMeta getItemMeta(Material material) {
        if (material == null) throw new IllegalArgumentException("Material cannot be null");
        return getItemMeta(material, null);
    }

    private ItemMeta getItemMeta(Material material, CraftMetaItem meta) {
        if (material.isAir()) return null;
        if (material == Material.PLAYER_HEAD || material == Material.PLAYER_WALL_HEAD) {
            return meta instanceof CraftMetaSkull ? meta : new CraftMetaSkull(meta);
        }
        if (material == Material.LEATHER_HELMET || material == Material.LEATHER_CHESTPLATE || material == Material.LEATHER_LEGGINGS
            || material == Material.LEATHER_BOOTS || material == Material.LEATHER_HORSE_ARMOR) {
            return meta instanceof CraftMetaLeatherArmor ? meta : new CraftMetaLeatherArmor(meta);
        }
        return meta != null && meta.getClass() == CraftMetaItem.class ? meta : new CraftMetaItem(meta);
    }

    @Override public boolean isApplicable(ItemMeta meta, ItemStack itemstack) {
        return itemstack != null && isApplicable(meta, itemstack.getType());
    }

    @Override public boolean isApplicable(ItemMeta meta, Material type) {
        if (type == null || meta == null) return false;
        if (!(meta instanceof CraftMetaItem)) throw new IllegalArgumentException("Meta of " + meta.getClass() + " not created by " + CraftItemFactory.class.getName());
        return !type.isAir();
    }

    @Override public boolean equals(ItemMeta meta1, ItemMeta meta2) {
        if (meta1 == meta2) return true;
        if (meta1 == null) return ((CraftMetaItem) meta2).isEmpty();
        if (meta2 == null) return ((CraftMetaItem) meta1).isEmpty();
        return meta1.equals(meta2);
    }

    @Override public ItemMeta asMetaFor(ItemMeta meta, ItemStack stack) { return asMetaFor(meta, stack.getType()); }

    @Override public ItemMeta asMetaFor(ItemMeta meta, Material material) {
        if (!(meta instanceof CraftMetaItem)) throw new IllegalArgumentException("Meta of " + (meta != null ? meta.getClass().toString() : "null") + " not created by " + CraftItemFactory.class.getName());
        return getItemMeta(material, (CraftMetaItem) meta);
    }

    @Override public Color getDefaultLeatherColor() { return CraftMetaLeatherArmor.DEFAULT_LEATHER_COLOR; }
}
