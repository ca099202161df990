// Stand-in for CraftBukkit's CraftInventoryPlayer.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private int heldSlot;

    public CraftInventoryPlayer(HumanEntity holder) { super(holder, InventoryType.PLAYER, 41, "Inventory"); }

    @Override public ItemStack[] getStorageContents() {
        ItemStack[] storage = new ItemStack[36];
        for (int i = 0; i < 36; i++) storage[i] = getItem(i);
        return storage;
    }
    @Override public ItemStack getItem(EquipmentSlot slot) {
        ItemStack item = getItem(slot == EquipmentSlot.HAND ? heldSlot : slot == EquipmentSlot.OFF_HAND ? 40 : 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal());
        return item == null ? new ItemStack(Material.AIR) : item;
    }
    @Override public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }
    @Override public void setItemInMainHand(ItemStack item) { setItem(heldSlot, item); }
    @Override public int getHeldItemSlot() { return heldSlot; }
    @Override public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        // Only stores the index, while CraftBukkit also sends the new held slot to the player's
        // client.
        heldSlot = slot;
    }
}
