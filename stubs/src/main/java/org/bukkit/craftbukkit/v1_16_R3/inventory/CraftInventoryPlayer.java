// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer: 36 storage slots (0-8 hotbar), boots..helmet at 36-39, off hand at 40, and the held slot.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private int heldSlot;

    public CraftInventoryPlayer(HumanEntity holder) { super(holder, InventoryType.PLAYER, 41, "Inventory"); }

    @Override public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }

    @Override public ItemStack[] getStorageContents() {
        ItemStack[] storage = new ItemStack[36];
        for (int i = 0; i < 36; i++) storage[i] = getItem(i);
        return storage;
    }
    @Override public void setStorageContents(ItemStack[] contents) {
        if (contents.length > 36) throw new IllegalArgumentException("Invalid inventory size; expected 36 or less");
        for (int i = 0; i < 36; i++) setItem(i, i < contents.length ? contents[i] : null);
    }
    @Override public ItemStack[] getArmorContents() { return new ItemStack[] {getItem(36), getItem(37), getItem(38), getItem(39)}; }
    @Override public ItemStack[] getExtraContents() { return new ItemStack[] {getItem(40)}; }
    @Override public void setArmorContents(ItemStack[] armor) { for (int i = 0; i < 4; i++) setItem(36 + i, i < armor.length ? armor[i] : null); }
    @Override public void setExtraContents(ItemStack[] extra) { setItem(40, extra.length > 0 ? extra[0] : null); }
    @Override public ItemStack getHelmet() { return getItem(39); }
    @Override public ItemStack getChestplate() { return getItem(38); }
    @Override public ItemStack getLeggings() { return getItem(37); }
    @Override public ItemStack getBoots() { return getItem(36); }
    @Override public void setHelmet(ItemStack helmet) { setItem(39, helmet); }
    @Override public void setChestplate(ItemStack chestplate) { setItem(38, chestplate); }
    @Override public void setLeggings(ItemStack leggings) { setItem(37, leggings); }
    @Override public void setBoots(ItemStack boots) { setItem(36, boots); }

    private int slotOf(EquipmentSlot slot) {
        switch (slot) {
            case HAND: return heldSlot;
            case OFF_HAND: return 40;
            case FEET: return 36;
            case LEGS: return 37;
            case CHEST: return 38;
            default: return 39;
        }
    }
    @Override public void setItem(EquipmentSlot slot, ItemStack item) { setItem(slotOf(slot), item); }
    @Override public ItemStack getItem(EquipmentSlot slot) {
        ItemStack item = getItem(slotOf(slot));
        return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
    }

    @Override public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }
    @Override public void setItemInMainHand(ItemStack item) { setItem(heldSlot, item); }
    @Override public ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }
    @Override public void setItemInOffHand(ItemStack item) { setItem(40, item); }
    @Override public ItemStack getItemInHand() { return getItemInMainHand(); }
    @Override public void setItemInHand(ItemStack stack) { setItemInMainHand(stack); }
    @Override public int getHeldItemSlot() { return heldSlot; }
    @Override public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        heldSlot = slot;
    }
}
