// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemFactory;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, this one also carries an NBT tag. The tag takes part in toString,
 * isSimilar and so equals, clone, serialize under "nbt", and deserialize.
 */
public class ItemStack implements Cloneable, ConfigurationSerializable {
    private static final CraftItemFactory factory = CraftItemFactory.instance();
    private Material type;
    private int amount;
    private ItemMeta meta;
    private NBTTagCompound tag;

    public ItemStack(final Material type) { this(type, 1); }
    public ItemStack(final Material type, final int amount) { this(type, amount, (short) 0); }
    /**
     * No legacy material is converted here, whereas Bukkit's constructor maps a legacy type to its
     * modern one first.
     */
    public ItemStack(final Material type, final int amount, final short damage) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        if (damage != 0) setDurability(damage);
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    @Deprecated public void setDurability(final short durability) {
        ItemMeta meta = getItemMeta();
        if (meta != null) { ((Damageable) meta).setDamage(durability); setItemMeta(meta); }
    }
    @Deprecated public short getDurability() {
        ItemMeta meta = getItemMeta();
        return meta == null ? 0 : (short) ((Damageable) meta).getDamage();
    }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    @Override public String toString() {
        StringBuilder s = new StringBuilder("ItemStack{").append(type.name()).append(" x ").append(amount);
        if (hasItemMeta()) s.append(", ").append(getItemMeta());
        if (tag != null && !tag.isEmpty()) s.append(", tag:").append(tag);
        return s.append('}').toString();
    }
    @Override public boolean equals(Object obj) { return obj instanceof ItemStack && amount == ((ItemStack) obj).amount && isSimilar((ItemStack) obj); }
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        if (type != stack.type || hasItemMeta() != stack.hasItemMeta() || hasItemMeta() && !factory.equals(meta, stack.meta)) return false;
        boolean tagged = tag != null && !tag.isEmpty(), otherTagged = stack.tag != null && !stack.tag.isEmpty();
        return tagged == otherTagged && (!tagged || tag.equals(stack.tag));
    }
    @Override public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            if (meta != null) itemStack.meta = meta.clone();
            if (tag != null) itemStack.tag = tag.clone();
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
    /**
     * This leaves out the durability term that Bukkit mixes in between the amount and the meta.
     */
    @Override public int hashCode() { return (31 * (31 + type.hashCode()) + amount) * 31 + (hasItemMeta() ? meta.hashCode() : 0); }
    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }
    /**
     * With no meta this gives a new mutable empty map, whereas Bukkit returns an immutable empty
     * one.
     */
    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new LinkedHashMap<>() : meta.getEnchants(); }
    public void addEnchantments(Map<Enchantment, Integer> enchantments) { enchantments.forEach(this::addEnchantment); }
    public void addEnchantment(Enchantment ench, int level) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are " + ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
        } else if (!ench.canEnchantItem(this)) {
            throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        }
        addUnsafeEnchantment(ench, level);
    }
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta itemMeta = meta == null ? factory.getItemMeta(type) : meta;
        if (itemMeta != null) {
            itemMeta.addEnchant(ench, level, true);
            meta = itemMeta;
        }
    }
    public int removeEnchantment(Enchantment ench) {
        int level = getEnchantmentLevel(ench);
        ItemMeta itemMeta = getItemMeta();
        if (level == 0 || itemMeta == null) return level;
        itemMeta.removeEnchant(ench);
        setItemMeta(itemMeta);
        return level;
    }
    public ItemMeta getItemMeta() { return meta == null ? factory.getItemMeta(type) : meta.clone(); }
    public boolean hasItemMeta() { return !factory.equals(meta, null); }
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) { meta = null; return true; }
        if (!factory.isApplicable(itemMeta, type)) return false;
        meta = factory.asMetaFor(itemMeta, type);
        if (meta == itemMeta) meta = itemMeta.clone();
        return true;
    }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("v", 2586);
        result.put("type", type.name());
        if (amount != 1) result.put("amount", amount);
        ItemMeta itemMeta = getItemMeta();
        if (!factory.equals(itemMeta, null)) result.put("meta", itemMeta);
        if (tag != null && !tag.isEmpty()) result.put("nbt", tag.toPlainMap());
        return result;
    }
    public static ItemStack deserialize(Map<String, Object> args) {
        // The "v" entry is never read here, so unlike Bukkit, data without it gets no legacy
        // material conversion. Material.matchMaterial is tried when the exact name fails.
        String typeName = (String) args.get("type");
        Material type = Material.getMaterial(typeName);
        if (type == null) type = Material.matchMaterial(typeName);
        if (type == null) throw new IllegalArgumentException("Unknown material " + typeName);
        short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
        ItemStack result = new ItemStack(type, args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1, damage);
        if (args.get("meta") instanceof ItemMeta) {
            ItemMeta itemMeta = (ItemMeta) args.get("meta");
            if (damage != 0 && itemMeta instanceof Damageable && !((Damageable) itemMeta).hasDamage()) ((Damageable) itemMeta).setDamage(damage);
            result.setItemMeta(itemMeta);
        }
        if (args.get("nbt") instanceof Map) {
            result.tag = new NBTTagCompound();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) args.get("nbt")).entrySet()) {
                if (entry.getValue() instanceof Integer) result.tag.setInt(String.valueOf(entry.getKey()), (Integer) entry.getValue());
                else result.tag.setString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
