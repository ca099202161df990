// Stand-in for CraftBukkit's CraftInventory: getItem returns the live stack, setItem stores a copy.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryType type;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    /**
     * The holder is not kept here, while CraftBukkit's custom inventories keep it for getHolder.
     */
    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title == null ? type.getDefaultTitle() : title;
    }

    public String getTitle() { return title; }
    @Override public int getSize() { return items.length; }
    @Override public int getMaxStackSize() { return 64; }
    @Override public ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : item;
    }
    @Override public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType().isAir() || item.getAmount() <= 0 ? null : item.clone();
    }
    @Override public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) contents[i] = getItem(i);
        return contents;
    }
    @Override public ItemStack[] getStorageContents() { return getContents(); }
    @Override public int firstEmpty() {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] == null) return i;
        return -1;
    }
    private int firstPartial(ItemStack item) {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) {
            ItemStack c = inventory[i];
            if (c != null && c.getAmount() < c.getMaxStackSize() && c.isSimilar(item)) return i;
        }
        return -1;
    }
    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i].clone();
            while (true) {
                int partial = firstPartial(item);
                if (partial == -1) {
                    int free = firstEmpty();
                    if (free == -1) { leftover.put(i, item); break; }
                    int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
                    if (item.getAmount() <= max) { setItem(free, item); break; }
                    ItemStack stack = item.clone();
                    stack.setAmount(max);
                    setItem(free, stack);
                    item.setAmount(item.getAmount() - max);
                } else {
                    ItemStack p = getItem(partial);
                    int total = item.getAmount() + p.getAmount(), max = p.getMaxStackSize();
                    if (total <= max) { p.setAmount(total); break; }
                    p.setAmount(max);
                    item.setAmount(total - max);
                }
            }
        }
        return leftover;
    }
    @Override public void clear(int index) { setItem(index, null); }
    @Override public void clear() { for (int i = 0; i < getSize(); i++) clear(i); }
    @Override public List<HumanEntity> getViewers() { return viewers; }
    @Override public InventoryType getType() { return type; }
}
