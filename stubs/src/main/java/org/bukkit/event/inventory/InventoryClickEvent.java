// Stand-in for Bukkit's InventoryClickEvent: a player clicks a raw slot of an open view.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final boolean outside;
    private final int rawSlot;

    /**
     * The click and the action are ignored here, so Bukkit's getClick and getAction have no
     * counterpart.
     */
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        outside = type == SlotType.OUTSIDE;
        rawSlot = slot;
    }
    public Inventory getClickedInventory() { return rawSlot < 0 ? null : rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory(); }
    public ItemStack getCurrentItem() { return outside ? null : getView().getItem(rawSlot); }
    public int getSlot() { return getView().convertSlot(rawSlot); }
    public int getRawSlot() { return rawSlot; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
