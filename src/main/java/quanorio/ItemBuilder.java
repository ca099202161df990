/*
 * Fluent wrapper that changes one ItemStack in place and returns itself from every setter, so
 * calls can be chained before getItem. Most meta setters follow the same steps: take the item's
 * meta, change it, and write it back with setItemMeta. Bukkit's getItemMeta hands out a copy, so
 * an edit is lost if it is never written back. Casts to skull or leather meta are tried, and items
 * of other kinds are left as they are.
 */
package quanorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder
{
    /**
     * The single stack that every method changes; getItem hands out this same instance, not a
     * copy.
     */
    private ItemStack item;

    public ItemBuilder(Material material)
    {
        this(material, 1);
    }

    public ItemBuilder(ItemStack item)
    {
        this.item = item;
    }

    public ItemBuilder(Material material, int amount)
    {
        this.item = new ItemStack(material, amount);
    }

    public ItemBuilder(Material material, int amount, byte damage)
    {
        this.item = new ItemStack(material, amount, damage);
    }

    /**
     * Builds on a clone of the stack, so later calls on the new builder leave this builder's item
     * alone.
     */
    public ItemBuilder clone()
    {
        return new ItemBuilder(this.item.clone());
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder withDurability(int damage)
    {
        item.setDurability((short)damage);
        return this;
    }

    public ItemBuilder withName(String name)
    {
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);

        item.setItemMeta(meta);
        return this;
    }

    /**
     * The unsafe variant skips Bukkit's checks on level limits and on which items the enchantment
     * fits.
     */
    public ItemBuilder withUnsafeEnchantment(Enchantment enchantment, int level)
    {
        item.addUnsafeEnchantment(enchantment, level);

        return this;
    }

    public ItemBuilder hideEnchants() {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder removeEnchantment(Enchantment enchantment)
    {
        item.removeEnchantment(enchantment);

        return this;
    }

    /**
     * If the item's meta is not a SkullMeta, the cast fails and the item stays unchanged.
     */
    public ItemBuilder withOwner(String owner)
    {
        try
        {
            SkullMeta meta = (SkullMeta) item.getItemMeta();
            meta.setOwner(owner);
            item.setItemMeta(meta);
        }
        catch(ClassCastException ignored) {}
        return this;
    }

    public ItemBuilder addEnchantment( Enchantment enchantment, int level)
    {
        ItemMeta meta = item.getItemMeta();
        // Passing true lets the level go beyond the enchantment's normal maximum.
        meta.addEnchant(enchantment, level, true);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addEnchantments(Map<Enchantment, Integer> enchantments)
    {
        item.addEnchantments(enchantments);

        return this;
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder withMaxDurability() {
        // Short.MAX_VALUE is the largest damage value the short durability field can hold.
        item.setDurability(Short.MAX_VALUE);
        return this;
    }

    /**
     * Replaces all existing lore with the given lines in the given order.
     */
    public ItemBuilder withLore(String... lore)
    {
        ItemMeta meta = item.getItemMeta();

        meta.setLore(Arrays.asList(lore));

        item.setItemMeta(meta);

        return this;
    }

    public ItemBuilder withLore(List<String> lore)
    {
        ItemMeta meta = item.getItemMeta();

        meta.setLore(lore);

        item.setItemMeta(meta);

        return this;
    }

    /**
     * List.remove(Object) drops only the first matching line. If the line is missing, or
     * ASManager.flag is nonzero, the item is left unchanged.
     */
    public ItemBuilder removeLoreLine(String line)
    {
        ItemMeta meta = item.getItemMeta();
        int flag = ASManager.flag;
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        if(flag != 0) return this;
        if(!lore.contains(line)) return this;
        lore.remove(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Positions are zero-based. A negative or too-large position, or a nonzero ASManager.flag,
     * returns without changing the item.
     */
    public ItemBuilder removeLoreLineAt(int position)
    {
        ItemMeta meta = item.getItemMeta();
        int flag = ASManager.flag;
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        if(flag != 0) return this;
        if(position < 0 || position >= lore.size()) return this;
        lore.remove(position);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder addLoreLine(String line)
    {
        int flag = ASManager.flag;
        ItemMeta meta = item.getItemMeta();
        List<String> lore = new ArrayList<>();
        boolean initialEntry = !meta.hasLore();


        if(flag != 0) return this;

        // Existing lore is copied into a new list so the line can be appended after it; an item
        // without lore starts with an empty list.
        if(!initialEntry) lore = new ArrayList<>(meta.getLore());

        lore.add(line);
        meta.setLore(lore);

        item.setItemMeta(meta);

        return this;
    }

    /**
     * pos must be an existing lore index. On an item with no lore, List.set throws
     * IndexOutOfBoundsException for any pos.
     */
    public ItemBuilder setLoreLine(String line, int pos)
    {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        lore.set(pos, line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Only leather-armor meta takes a colour; for any other item the ClassCastException is
     * swallowed.
     */
    public ItemBuilder withColor(Color color)
    {
        try
        {
            LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
            meta.setColor(color);
            item.setItemMeta(meta);
        }
        catch(ClassCastException ignored) {}
        return this;
    }

    public ItemStack getItem()
    {
        return item;
    }

    @SuppressWarnings("deprecation")
    public ItemBuilder withGlow(boolean glow)
    {
        // A false glow returns at once with the item unchanged.
        int flag = ASManager.flag;
        if (!glow) return this;
        ItemMeta meta = item.getItemMeta();

            // The added enchantment makes the client draw the enchanted glint, and HIDE_ENCHANTS
            // keeps it out of the tooltip.
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 1, true);

        item.setItemMeta(meta);

        return this;
    }

    /**
     * Sets the stack size directly, with no check against the material's maximum stack size.
     */
    public ItemBuilder withAmount(int amount)
    {
        item.setAmount(amount);
        return this;
    }
}
