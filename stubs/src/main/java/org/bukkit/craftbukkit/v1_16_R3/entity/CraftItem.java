// Stand-in for CraftBukkit's CraftItem: a dropped item stack.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {
    private final ItemStack item;

    public CraftItem(CraftWorld world, Location location, ItemStack item) { super(world, EntityType.DROPPED_ITEM, location); this.item = item.clone(); }
    public ItemStack getItemStack() { return item; }
}
