// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaItem: the plain item meta (name, lore, enchantments, flags, damage), serialized as "ItemMeta".
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

@SerializableAs("ItemMeta")
public class CraftMetaItem implements ItemMeta, Damageable {
    private String displayName;
    private String localizedName;
    private List<String> lore;
    private Integer customModelData;
    private Map<Enchantment, Integer> enchantments;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private int damage;

    CraftMetaItem(CraftMetaItem meta) {
        if (meta == null) return;
        this.displayName = meta.displayName;
        this.localizedName = meta.localizedName;
        this.lore = meta.lore == null ? null : new ArrayList<>(meta.lore);
        this.customModelData = meta.customModelData;
        this.enchantments = meta.enchantments == null ? null : new LinkedHashMap<>(meta.enchantments);
        this.flags = EnumSet.noneOf(ItemFlag.class);
        this.flags.addAll(meta.flags);
        this.unbreakable = meta.unbreakable;
        this.damage = meta.damage;
    }

    CraftMetaItem(Map<String, Object> map) {
        displayName = (String) map.get("display-name");
        localizedName = (String) map.get("loc-name");
        if (map.get("lore") instanceof List) {
            lore = new ArrayList<>();
            for (Object line : (List<?>) map.get("lore")) lore.add(String.valueOf(line));
        }
        if (map.get("custom-model-data") instanceof Number) customModelData = ((Number) map.get("custom-model-data")).intValue();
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
        unbreakable = Boolean.TRUE.equals(map.get("Unbreakable"));
        if (map.get("Damage") instanceof Number) damage = ((Number) map.get("Damage")).intValue();
    }

    /** The meta kind written as "meta-type". */
    String metaType() { return "UNSPECIFIC"; }

    boolean isEmpty() {
        return displayName == null && localizedName == null && lore == null && customModelData == null
            && (enchantments == null || enchantments.isEmpty()) && flags.isEmpty() && !unbreakable && damage == 0;
    }

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName == null ? "" : displayName; }
    @Override public void setDisplayName(String name) { this.displayName = name == null || name.isEmpty() ? null : name; }
    @Override public boolean hasLocalizedName() { return localizedName != null; }
    @Override public String getLocalizedName() { return localizedName; }
    @Override public void setLocalizedName(String name) { this.localizedName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) {
        if (lore == null || lore.isEmpty()) { this.lore = null; return; }
        this.lore = new ArrayList<>();
        for (String line : lore) this.lore.add(line == null ? "" : line);
    }
    @Override public boolean hasCustomModelData() { return customModelData != null; }
    @Override public int getCustomModelData() {
        if (customModelData == null) throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        return customModelData;
    }
    @Override public void setCustomModelData(Integer data) { this.customModelData = data; }
    @Override public boolean hasEnchants() { return enchantments != null && !enchantments.isEmpty(); }
    @Override public boolean hasEnchant(Enchantment ench) { return hasEnchants() && enchantments.containsKey(ench); }
    @Override public int getEnchantLevel(Enchantment ench) {
        Integer level = hasEnchants() ? enchantments.get(ench) : null;
        return level == null ? 0 : level;
    }
    @Override public Map<Enchantment, Integer> getEnchants() { return hasEnchants() ? new LinkedHashMap<>(enchantments) : new LinkedHashMap<>(); }
    @Override public boolean addEnchant(Enchantment ench, int level, boolean ignoreRestrictions) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        if (enchantments == null) enchantments = new LinkedHashMap<>(4);
        if (ignoreRestrictions || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
            Integer old = enchantments.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }
    @Override public boolean removeEnchant(Enchantment ench) { return hasEnchants() && enchantments.remove(ench) != null; }
    @Override public boolean hasConflictingEnchant(Enchantment ench) {
        if (!hasEnchants()) return false;
        for (Enchantment enchant : enchantments.keySet()) if (enchant.conflictsWith(ench)) return true;
        return false;
    }
    @Override public void addItemFlags(ItemFlag... hideFlags) { for (ItemFlag f : hideFlags) flags.add(f); }
    @Override public void removeItemFlags(ItemFlag... hideFlags) { for (ItemFlag f : hideFlags) flags.remove(f); }
    @Override public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags); }
    @Override public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
    @Override public boolean isUnbreakable() { return unbreakable; }
    @Override public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    @Override public boolean hasDamage() { return damage > 0; }
    @Override public int getDamage() { return damage; }
    @Override public void setDamage(int damage) { this.damage = damage; }

    @Override public CraftMetaItem clone() {
        try {
            CraftMetaItem clone = (CraftMetaItem) super.clone();
            if (lore != null) clone.lore = new ArrayList<>(lore);
            if (enchantments != null) clone.enchantments = new LinkedHashMap<>(enchantments);
            clone.flags = EnumSet.noneOf(ItemFlag.class);
            clone.flags.addAll(flags);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof CraftMetaItem) || object.getClass() != getClass()) return false;
        CraftMetaItem that = (CraftMetaItem) object;
        return Objects.equals(displayName, that.displayName) && Objects.equals(localizedName, that.localizedName)
            && Objects.equals(lore, that.lore) && Objects.equals(customModelData, that.customModelData)
            && getEnchants().equals(that.getEnchants()) && flags.equals(that.flags) && unbreakable == that.unbreakable
            && damage == that.damage;
    }

    @Override public int hashCode() { return Objects.hash(displayName, localizedName, lore, customModelData, getEnchants(), flags, unbreakable, damage); }

    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("meta-type", metaType());
        if (displayName != null) map.put("display-name", displayName);
        if (localizedName != null) map.put("loc-name", localizedName);
        if (lore != null) map.put("lore", new ArrayList<>(lore));
        if (customModelData != null) map.put("custom-model-data", customModelData);
        if (hasEnchants()) {
            Map<String, Object> enchants = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) enchants.put(entry.getKey().getName(), entry.getValue());
            map.put("enchants", enchants);
        }
        if (!flags.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ItemFlag flag : flags) names.add(flag.name());
            map.put("ItemFlags", names);
        }
        if (unbreakable) map.put("Unbreakable", true);
        if (damage != 0) map.put("Damage", damage);
        return map;
    }

    /** Deserializes any "ItemMeta" map by its meta-type, as CraftMetaItem.SerializableMeta does. */
    public static ItemMeta deserialize(Map<String, Object> map) {
        String type = String.valueOf(map.get("meta-type"));
        switch (type) {
            case "SKULL": return new CraftMetaSkull(map);
            case "LEATHER_ARMOR": return new CraftMetaLeatherArmor(map);
            default: return new CraftMetaItem(map);
        }
    }

    @Override public String toString() { return metaType() + "_META:" + serialize(); }
}
