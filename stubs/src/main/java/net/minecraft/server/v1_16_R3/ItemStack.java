// Stand-in for Minecraft's net.minecraft.server.v1_16_R3.ItemStack: the server's copy of an item with its NBT tag.
package net.minecraft.server.v1_16_R3;

public final class ItemStack {
    /** The Bukkit-side item (type, amount, meta) this server copy carries; its tag lives in {@link #tag}. */
    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
        this.item = item;
        this.tag = tag;
    }

    public boolean hasTag() { return tag != null; }
    public NBTTagCompound getTag() { return tag; }
    public NBTTagCompound getOrCreateTag() { if (tag == null) tag = new NBTTagCompound(); return tag; }
    public void setTag(NBTTagCompound tag) { this.tag = tag; }
    public int getCount() { return item.getAmount(); }
    public boolean isEmpty() { return item.getType().isAir() || item.getAmount() <= 0; }

    /** Writes id, Count and tag into the compound and returns it. */
    public NBTTagCompound save(NBTTagCompound compound) {
        compound.setString("id", item.getType().getKey().toString());
        compound.setInt("Count", item.getAmount());
        if (tag != null) compound.set("tag", tag.clone());
        return compound;
    }

    /** Stand-in helper for CraftItemStack: the Bukkit-side item. */
    public org.bukkit.inventory.ItemStack bukkitItem() { return item; }

    @Override public String toString() { return item.getAmount() + " " + item.getType().getKey() + (tag == null ? "" : " " + tag); }
}
