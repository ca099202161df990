// Stand-in for Bukkit's Item: a dropped item stack.
package org.bukkit.entity;

public interface Item extends Entity {
    org.bukkit.inventory.ItemStack getItemStack();
}
