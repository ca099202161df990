// Stand-in for Bukkit's InventoryInteractEvent: a player acts in an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private boolean cancelled;
    public InventoryInteractEvent(InventoryView transaction) { super(transaction); }
    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    /**
     * A plain flag here; Bukkit instead keeps an Event.Result (DENY/ALLOW).
     */
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean toCancel) { cancelled = toCancel; }
}
