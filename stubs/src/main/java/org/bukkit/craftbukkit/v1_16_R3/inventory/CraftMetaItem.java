// Stand-in for CraftBukkit's CraftMetaItem.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Only display name, lore, enchantments, item flags and damage are kept here; CraftBukkit's meta
 * also holds fields such as repair cost, unbreakable, attribute modifiers and custom model data.
 */
@SerializableAs("ItemMeta")
public class CraftMetaItem implements ItemMeta, Damageable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private int damage;

    CraftMetaItem(CraftMetaItem meta) {
        if (meta == null) return;
        CraftMetaItem copy = meta.clone();
        displayName = copy.displayName; lore = copy.lore; enchantments = copy.enchantments; flags = copy.flags; damage = copy.damage;
    }
    CraftMetaItem(Map<String, Object> map) {
        displayName = (String) map.get("display-name");
        if (map.get("lore") instanceof List) {
            lore = new ArrayList<>();
            for (Object line : (List<?>) map.get("lore")) lore.add(String.valueOf(line));
        }
        if (map.get("enchants") instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("enchants")).entrySet()) {
                Enchantment enchantment = Enchantment.getByName(String.valueOf(entry.getKey()));
                if (enchantment != null && entry.getValue() instanceof Number) addEnchant(enchantment, ((Number) entry.getValue()).intValue(), true);
            }
        }
        if (map.get("ItemFlags") instanceof Iterable) {
            for (Object flag : (Iterable<?>) map.get("ItemFlags")) {
                try { flags.add(ItemFlag.valueOf(String.valueOf(flag))); } catch (IllegalArgumentException ignored) { }
            }
        }
        if (map.get("Damage") instanceof Number) damage = ((Number) map.get("Damage")).intValue();
    }

    String metaType() { return "UNSPECIFIC"; }
    boolean isEmpty() { return displayName == null && lore == null && enchantments.isEmpty() && flags.isEmpty() && damage == 0; }
    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName == null ? "" : displayName; }
    @Override public void setDisplayName(String name) { displayName = name == null || name.isEmpty() ? null : name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) {
        if (lore == null || lore.isEmpty()) { this.lore = null; return; }
        this.lore = new ArrayList<>();
        for (String line : lore) this.lore.add(line == null ? "" : line);
    }
    @Override public boolean hasEnchants() { return !enchantments.isEmpty(); }
    @Override public int getEnchantLevel(Enchantment ench) { return enchantments.getOrDefault(ench, 0); }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchantments); }
    @Override public boolean addEnchant(Enchantment ench, int level, boolean ignoreRestrictions) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        if (!ignoreRestrictions && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
        Integer old = enchantments.put(ench, level);
        return old == null || old != level;
    }
    @Override public boolean removeEnchant(Enchantment ench) { return enchantments.remove(ench) != null; }
    @Override public void addItemFlags(ItemFlag... hideFlags) { for (ItemFlag f : hideFlags) flags.add(f); }
    @Override public boolean hasDamage() { return damage > 0; }
    @Override public int getDamage() { return damage; }
    @Override public void setDamage(int damage) { this.damage = damage; }
    @Override public CraftMetaItem clone() {
        try {
            CraftMetaItem clone = (CraftMetaItem) super.clone();
            if (lore != null) clone.lore = new ArrayList<>(lore);
            clone.enchantments = new LinkedHashMap<>(enchantments);
            clone.flags = EnumSet.copyOf(flags);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
    @Override public boolean equals(Object object) {
        if (object == null || object.getClass() != getClass()) return false;
        CraftMetaItem that = (CraftMetaItem) object;
        return Objects.equals(displayName, that.displayName) && Objects.equals(lore, that.lore) && enchantments.equals(that.enchantments) && flags.equals(that.flags) && damage == that.damage;
    }
    @Override public int hashCode() { return Objects.hash(displayName, lore, enchantments, flags, damage); }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("meta-type", metaType());
        if (displayName != null) map.put("display-name", displayName);
        if (lore != null) map.put("lore", new ArrayList<>(lore));
        if (hasEnchants()) {
            Map<String, Object> enchants = new LinkedHashMap<>();
            enchantments.forEach((e, l) -> enchants.put(e.getName(), l));
            map.put("enchants", enchants);
        }
        if (!flags.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ItemFlag flag : flags) names.add(flag.name());
            map.put("ItemFlags", names);
        }
        if (damage != 0) map.put("Damage", damage);
        return map;
    }
    /**
     * Only three meta types are recognised here, and any other meta-type falls back to plain meta
     * and loses its extra keys; CraftBukkit maps each of its meta kinds.
     */
    public static ItemMeta deserialize(Map<String, Object> map) {
        switch (String.valueOf(map.get("meta-type"))) {
            case "SKULL": return new CraftMetaSkull(map);
            case "LEATHER_ARMOR": return new CraftMetaLeatherArmor(map);
            default: return new CraftMetaItem(map);
        }
    }
    @Override public String toString() { return metaType() + "_META:" + serialize(); }
}
