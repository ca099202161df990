// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory: slots of item stacks; getItem returns the live stack, setItem stores a copy.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final InventoryType type;
    private final InventoryHolder holder;
    private final String title;
    private int maxStack = 64;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title == null ? type.getDefaultTitle() : title;
    }

    /** The title an open view of this inventory shows. */
    public String getTitle() { return title; }

    @Override public int getSize() { return items.length; }
    @Override public int getMaxStackSize() { return maxStack; }
    @Override public void setMaxStackSize(int size) { maxStack = size; }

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

    @Override public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    @Override public ItemStack[] getStorageContents() { return getContents(); }
    @Override public void setStorageContents(ItemStack[] items) { setContents(items); }

    @Override public boolean contains(Material material) {
        for (ItemStack item : getStorageContents()) if (item != null && item.getType() == material) return true;
        return false;
    }
    @Override public boolean contains(ItemStack item) {
        if (item == null) return false;
        for (ItemStack i : getStorageContents()) if (item.equals(i)) return true;
        return false;
    }
    @Override public boolean contains(Material material, int amount) {
        if (amount <= 0) return true;
        for (ItemStack item : getStorageContents()) if (item != null && item.getType() == material && (amount -= item.getAmount()) <= 0) return true;
        return false;
    }
    @Override public boolean contains(ItemStack item, int amount) {
        if (item == null) return false;
        if (amount <= 0) return true;
        for (ItemStack i : getStorageContents()) if (item.equals(i) && --amount <= 0) return true;
        return false;
    }
    @Override public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) return false;
        if (amount <= 0) return true;
        for (ItemStack i : getStorageContents()) if (item.isSimilar(i) && (amount -= i.getAmount()) <= 0) return true;
        return false;
    }

    @Override public HashMap<Integer, ItemStack> all(Material material) {
        HashMap<Integer, ItemStack> slots = new HashMap<>();
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] != null && inventory[i].getType() == material) slots.put(i, inventory[i]);
        return slots;
    }
    @Override public HashMap<Integer, ItemStack> all(ItemStack item) {
        HashMap<Integer, ItemStack> slots = new HashMap<>();
        if (item != null) {
            ItemStack[] inventory = getStorageContents();
            for (int i = 0; i < inventory.length; i++) if (item.equals(inventory[i])) slots.put(i, inventory[i]);
        }
        return slots;
    }
    @Override public int first(Material material) {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] != null && inventory[i].getType() == material) return i;
        return -1;
    }
    @Override public int first(ItemStack item) { return first(item, true); }

    private int first(ItemStack item, boolean withAmount) {
        if (item == null) return -1;
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] == null) continue;
            if (withAmount ? item.equals(inventory[i]) : item.isSimilar(inventory[i])) return i;
        }
        return -1;
    }

    @Override public int firstEmpty() {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] == null) return i;
        return -1;
    }

    private int firstPartial(ItemStack item) {
        ItemStack[] inventory = getStorageContents();
        if (item == null) return -1;
        for (int i = 0; i < inventory.length; i++) {
            ItemStack cItem = inventory[i];
            if (cItem != null && cItem.getAmount() < cItem.getMaxStackSize() && cItem.isSimilar(item)) return i;
        }
        return -1;
    }

    @Override public boolean isEmpty() {
        for (ItemStack item : getContents()) if (item != null) return false;
        return true;
    }

    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) throw new IllegalArgumentException("Item cannot be null");
            item = item.clone();
            while (true) {
                int firstPartial = firstPartial(item);
                if (firstPartial == -1) {
                    int firstFree = firstEmpty();
                    if (firstFree == -1) {
                        leftover.put(i, item);
                        break;
                    }
                    int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
                    if (item.getAmount() > max) {
                        ItemStack stack = item.clone();
                        stack.setAmount(max);
                        setItem(firstFree, stack);
                        item.setAmount(item.getAmount() - max);
                    } else {
                        setItem(firstFree, item);
                        break;
                    }
                } else {
                    ItemStack partialItem = getItem(firstPartial);
                    int amount = item.getAmount();
                    int partialAmount = partialItem.getAmount();
                    int maxAmount = partialItem.getMaxStackSize();
                    if (amount + partialAmount <= maxAmount) {
                        partialItem.setAmount(amount + partialAmount);
                        break;
                    }
                    partialItem.setAmount(maxAmount);
                    item.setAmount(amount + partialAmount - maxAmount);
                }
            }
        }
        return leftover;
    }

    @Override public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) throw new IllegalArgumentException("Item cannot be null");
            int toDelete = item.getAmount();
            while (true) {
                int first = first(item, false);
                if (first == -1) {
                    item.setAmount(toDelete);
                    leftover.put(i, item);
                    break;
                }
                ItemStack itemStack = getItem(first);
                int amount = itemStack.getAmount();
                if (amount <= toDelete) {
                    toDelete -= amount;
                    clear(first);
                } else {
                    itemStack.setAmount(amount - toDelete);
                    toDelete = 0;
                }
                if (toDelete <= 0) break;
            }
        }
        return leftover;
    }

    @Override public void remove(Material material) {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] != null && inventory[i].getType() == material) clear(i);
    }
    @Override public void remove(ItemStack item) {
        ItemStack[] inventory = getStorageContents();
        for (int i = 0; i < inventory.length; i++) if (inventory[i] != null && inventory[i].equals(item)) clear(i);
    }
    @Override public void clear(int index) { setItem(index, null); }
    @Override public void clear() { for (int i = 0; i < getSize(); i++) clear(i); }

    @Override public List<HumanEntity> getViewers() { return viewers; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    @Override public ListIterator<ItemStack> iterator() { return iterator(0); }
    @Override public ListIterator<ItemStack> iterator(int index) {
        if (index < 0) index += getSize() + 1;
        final int start = index;
        return new ListIterator<ItemStack>() {
            int nextIndex = start;
            Boolean lastDirection;
            @Override public boolean hasNext() { return nextIndex < getSize(); }
            @Override public ItemStack next() {
                if (!hasNext()) throw new NoSuchElementException();
                lastDirection = true;
                return getItem(nextIndex++);
            }
            @Override public boolean hasPrevious() { return nextIndex > 0; }
            @Override public ItemStack previous() {
                if (!hasPrevious()) throw new NoSuchElementException();
                lastDirection = false;
                return getItem(--nextIndex);
            }
            @Override public int nextIndex() { return nextIndex; }
            @Override public int previousIndex() { return nextIndex - 1; }
            @Override public void remove() { throw new UnsupportedOperationException("Can't change the size of an inventory!"); }
            @Override public void add(ItemStack item) { throw new UnsupportedOperationException("Can't change the size of an inventory!"); }
            @Override public void set(ItemStack item) {
                if (lastDirection == null) throw new IllegalStateException("No current item!");
                setItem(lastDirection ? nextIndex - 1 : nextIndex, item);
            }
        };
    }

    @Override public Location getLocation() { return holder instanceof Entity ? ((Entity) holder).getLocation() : null; }
}
