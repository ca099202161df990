// Stand-in for the Bukkit API's org.bukkit.inventory.ItemStack: type, amount, meta (name, lore, enchantments, flags, damage) and the server's NBT tag, serializable to YAML.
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

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type = Material.AIR;
    private int amount = 0;
    private ItemMeta meta;
    /** The server-side NBT tag (custom tags), or null; reached by CraftItemStack. */
    private NBTTagCompound tag;

    protected ItemStack() { }
    public ItemStack(final Material type) { this(type, 1); }
    public ItemStack(final Material type, final int amount) { this(type, amount, (short) 0); }
    public ItemStack(final Material type, final int amount, final short damage) { this(type, amount, damage, null); }
    @Deprecated public ItemStack(final Material type, final int amount, final short damage, final Byte data) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        if (damage != 0) setDurability(damage);
    }
    public ItemStack(final ItemStack stack) throws IllegalArgumentException {
        if (stack == null) throw new IllegalArgumentException("Cannot copy null stack");
        this.type = stack.getType();
        this.amount = stack.getAmount();
        if (stack.meta != null) this.meta = stack.meta.clone();
        if (stack.tag != null) this.tag = stack.tag.clone();
    }

    public Material getType() { return type; }
    public void setType(Material type) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        if (this.meta != null) this.meta = CraftItemFactory.instance().asMetaFor(meta, type);
    }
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
        StringBuilder toString = new StringBuilder("ItemStack{").append(getType().name()).append(" x ").append(getAmount());
        if (hasItemMeta()) toString.append(", ").append(getItemMeta());
        if (tag != null && !tag.isEmpty()) toString.append(", tag:").append(tag);
        return toString.append('}').toString();
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ItemStack)) return false;
        ItemStack stack = (ItemStack) obj;
        return getAmount() == stack.getAmount() && isSimilar(stack);
    }

    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        if (getType() != stack.getType()) return false;
        if (hasItemMeta() != stack.hasItemMeta()) return false;
        if (hasItemMeta() && !CraftItemFactory.instance().equals(meta, stack.meta)) return false;
        boolean tagged = tag != null && !tag.isEmpty(), otherTagged = stack.tag != null && !stack.tag.isEmpty();
        return tagged == otherTagged && (!tagged || tag.equals(stack.tag));
    }

    @Override public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            if (this.meta != null) itemStack.meta = this.meta.clone();
            if (this.tag != null) itemStack.tag = this.tag.clone();
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override public int hashCode() {
        int hash = 1;
        hash = hash * 31 + getType().hashCode();
        hash = hash * 31 + getAmount();
        hash = hash * 31 + (hasItemMeta() ? meta.hashCode() : 0);
        return hash;
    }

    public boolean containsEnchantment(Enchantment ench) { return meta != null && meta.hasEnchant(ench); }
    public int getEnchantmentLevel(Enchantment ench) { return meta == null ? 0 : meta.getEnchantLevel(ench); }
    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new LinkedHashMap<>() : meta.getEnchants(); }

    public void addEnchantments(Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) addEnchantment(entry.getKey(), entry.getValue());
    }
    public void addEnchantment(Enchantment ench, int level) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level + ", bounds are " + ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
        } else if (!ench.canEnchantItem(this)) {
            throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        }
        addUnsafeEnchantment(ench, level);
    }
    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) addUnsafeEnchantment(entry.getKey(), entry.getValue());
    }
    public void addUnsafeEnchantment(Enchantment ench, int level) {
        ItemMeta itemMeta = meta == null ? CraftItemFactory.instance().getItemMeta(type) : meta;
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

    public ItemMeta getItemMeta() { return meta == null ? CraftItemFactory.instance().getItemMeta(type) : meta.clone(); }
    public boolean hasItemMeta() { return !CraftItemFactory.instance().equals(meta, null); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) { this.meta = null; return true; }
        if (!CraftItemFactory.instance().isApplicable(itemMeta, type)) return false;
        this.meta = CraftItemFactory.instance().asMetaFor(itemMeta, type);
        if (this.meta == itemMeta) this.meta = itemMeta.clone();
        return true;
    }

    @Override public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("v", 2586);
        result.put("type", getType().name());
        if (getAmount() != 1) result.put("amount", getAmount());
        ItemMeta itemMeta = getItemMeta();
        if (!CraftItemFactory.instance().equals(itemMeta, null)) result.put("meta", itemMeta);
        if (tag != null && !tag.isEmpty()) result.put("nbt", tag.toPlainMap());
        return result;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        String typeName = (String) args.get("type");
        Material type = Material.getMaterial(typeName);
        if (type == null) type = Material.matchMaterial(typeName);
        if (type == null) throw new IllegalArgumentException("Unknown material " + typeName);
        short damage = 0;
        int amount = 1;
        if (args.containsKey("damage")) damage = ((Number) args.get("damage")).shortValue();
        if (args.containsKey("amount")) amount = ((Number) args.get("amount")).intValue();
        ItemStack result = new ItemStack(type, amount, damage);
        if (args.containsKey("meta")) {
            Object raw = args.get("meta");
            if (raw instanceof ItemMeta) {
                ItemMeta itemMeta = (ItemMeta) raw;
                if (damage != 0 && itemMeta instanceof Damageable && !((Damageable) itemMeta).hasDamage()) ((Damageable) itemMeta).setDamage(damage);
                result.setItemMeta(itemMeta);
            }
        }
        if (args.get("nbt") instanceof Map) {
            NBTTagCompound compound = new NBTTagCompound();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) args.get("nbt")).entrySet()) {
                if (entry.getValue() instanceof Integer) compound.setInt(String.valueOf(entry.getKey()), (Integer) entry.getValue());
                else compound.setString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            result.tag = compound;
        }
        return result;
    }
}
