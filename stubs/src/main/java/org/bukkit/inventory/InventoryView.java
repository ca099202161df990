// Stand-in for Bukkit's InventoryView.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();
    public abstract String getTitle();

    public void setItem(int slot, ItemStack item) {
        Inventory inventory = getInventory(slot);
        if (inventory != null) inventory.setItem(convertSlot(slot), item);
        else if (item != null) getPlayer().getWorld().dropItemNaturally(getPlayer().getLocation(), item);
    }

    public ItemStack getItem(int slot) {
        Inventory inventory = getInventory(slot);
        return inventory == null ? null : inventory.getItem(convertSlot(slot));
    }

    public final void setCursor(ItemStack item) { getPlayer().setItemOnCursor(item); }
    public final ItemStack getCursor() { return getPlayer().getItemOnCursor(); }

    public final Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot == -1) return null;
        if (rawSlot < 0 || rawSlot >= countSlots()) throw new IllegalArgumentException("Slot " + rawSlot + " is out of range for this view");
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }

    /**
     * The crafting view's armor slots get no mapping of their own here, unlike Bukkit. The 27/9
     * shift applies only when the bottom inventory is a PLAYER one.
     */
    public int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) return rawSlot;
        int slot = rawSlot - numInTop;
        if (getBottomInventory().getType() == InventoryType.PLAYER) {
            if (slot >= 27) slot -= 27; else slot += 9;
        }
        return slot;
    }

    /**
     * Top slots are always CONTAINER here, whereas Bukkit gives RESULT, FUEL or CRAFTING depending
     * on the view type, and ARMOR for the crafting view's armor slots.
     */
    public final InventoryType.SlotType getSlotType(int slot) {
        if (slot < 0) return InventoryType.SlotType.OUTSIDE;
        if (slot < getTopInventory().getSize()) return InventoryType.SlotType.CONTAINER;
        return convertSlot(slot) < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
    }

    public final void close() { getPlayer().closeInventory(); }

    public final int countSlots() {
        int bottom = getBottomInventory().getType() == InventoryType.PLAYER ? 36 : getBottomInventory().getSize();
        return getTopInventory().getSize() + bottom;
    }
}
