// Stand-in for the Bukkit API's org.bukkit.inventory.EntityEquipment: what a mob or armor stand holds and wears.
package org.bukkit.inventory;

import org.bukkit.entity.Entity;

public interface EntityEquipment {
    void setItem(EquipmentSlot slot, ItemStack item);
    ItemStack getItem(EquipmentSlot slot);
    ItemStack getItemInMainHand();
    void setItemInMainHand(ItemStack item);
    ItemStack getItemInOffHand();
    void setItemInOffHand(ItemStack item);
    @Deprecated ItemStack getItemInHand();
    @Deprecated void setItemInHand(ItemStack stack);
    ItemStack getHelmet();
    void setHelmet(ItemStack helmet);
    ItemStack getChestplate();
    void setChestplate(ItemStack chestplate);
    ItemStack getLeggings();
    void setLeggings(ItemStack leggings);
    ItemStack getBoots();
    void setBoots(ItemStack boots);
    ItemStack[] getArmorContents();
    void setArmorContents(ItemStack[] items);
    void clear();
    float getItemInMainHandDropChance();
    void setItemInMainHandDropChance(float chance);
    float getHelmetDropChance();
    void setHelmetDropChance(float chance);
    Entity getHolder();
}
