// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftEntityEquipment: the items a living entity holds and wears, with drop chances.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class CraftEntityEquipment implements EntityEquipment {
    private final Entity entity;
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    public CraftEntityEquipment(Entity entity) {
        this.entity = entity;
        setAllDropChances(0.085f);
    }

    public void setAllDropChances(float chance) { for (EquipmentSlot slot : EquipmentSlot.values()) dropChances.put(slot, chance); }

    /** What a death drops: the items whose drop chance is certain. */
    public List<ItemStack> getDroppedEquipment() {
        List<ItemStack> dropped = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack item = getItem(slot);
            if (item != null && !item.getType().isAir() && dropChances.get(slot) >= 1.0f) dropped.add(item.clone());
        }
        return dropped;
    }

    @Override public void setItem(EquipmentSlot slot, ItemStack item) {
        if (item == null || item.getType().isAir()) items.remove(slot);
        else items.put(slot, item.clone());
    }
    @Override public ItemStack getItem(EquipmentSlot slot) {
        ItemStack item = items.get(slot);
        return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
    }
    @Override public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }
    @Override public void setItemInMainHand(ItemStack item) { setItem(EquipmentSlot.HAND, item); }
    @Override public ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }
    @Override public void setItemInOffHand(ItemStack item) { setItem(EquipmentSlot.OFF_HAND, item); }
    @Override public ItemStack getItemInHand() { return getItemInMainHand(); }
    @Override public void setItemInHand(ItemStack stack) { setItemInMainHand(stack); }
    @Override public ItemStack getHelmet() { return getItem(EquipmentSlot.HEAD); }
    @Override public void setHelmet(ItemStack helmet) { setItem(EquipmentSlot.HEAD, helmet); }
    @Override public ItemStack getChestplate() { return getItem(EquipmentSlot.CHEST); }
    @Override public void setChestplate(ItemStack chestplate) { setItem(EquipmentSlot.CHEST, chestplate); }
    @Override public ItemStack getLeggings() { return getItem(EquipmentSlot.LEGS); }
    @Override public void setLeggings(ItemStack leggings) { setItem(EquipmentSlot.LEGS, leggings); }
    @Override public ItemStack getBoots() { return getItem(EquipmentSlot.FEET); }
    @Override public void setBoots(ItemStack boots) { setItem(EquipmentSlot.FEET, boots); }
    @Override public ItemStack[] getArmorContents() { return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()}; }
    @Override public void setArmorContents(ItemStack[] armor) {
        setBoots(armor.length > 0 ? armor[0] : null);
        setLeggings(armor.length > 1 ? armor[1] : null);
        setChestplate(armor.length > 2 ? armor[2] : null);
        setHelmet(armor.length > 3 ? armor[3] : null);
    }
    @Override public void clear() { items.clear(); }
    @Override public float getItemInMainHandDropChance() { return dropChances.get(EquipmentSlot.HAND); }
    @Override public void setItemInMainHandDropChance(float chance) { dropChances.put(EquipmentSlot.HAND, chance); }
    @Override public float getHelmetDropChance() { return dropChances.get(EquipmentSlot.HEAD); }
    @Override public void setHelmetDropChance(float chance) { dropChances.put(EquipmentSlot.HEAD, chance); }
    @Override public Entity getHolder() { return entity; }
}
