// Stand-in for Bukkit's Enchantment: the enchantments the plugin names, by legacy name.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.inventory.ItemStack;

public class Enchantment {
    private static final Map<String, Enchantment> byName = new HashMap<>();
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", 5);
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);
    private final String name;
    private final int maxLevel;
    private Enchantment(String name, int maxLevel) { this.name = name; this.maxLevel = maxLevel; byName.put(name, this); }
    public String getName() { return name; }
    public int getMaxLevel() { return maxLevel; }
    public int getStartLevel() { return 1; }
    /**
     * This is always false here, whereas in Bukkit DAMAGE_ALL and DAMAGE_UNDEAD conflict.
     */
    public boolean conflictsWith(Enchantment other) { return false; }
    /**
     * Any item with a stack size of 1 passes here, whereas Bukkit checks each enchantment's own
     * item target.
     */
    public boolean canEnchantItem(ItemStack item) { return item != null && item.getType().getMaxStackSize() == 1; }
    public static Enchantment getByName(String name) { return name == null ? null : byName.get(name); }
}
