// Stand-in for Minecraft's ItemStack: the server's copy of an item with its NBT tag.
package net.minecraft.server.v1_16_R3;

public final class ItemStack {
    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) { this.item = item; this.tag = tag; }
    public boolean hasTag() { return tag != null; }
    public NBTTagCompound getTag() { return tag; }
    public void setTag(NBTTagCompound tag) { this.tag = tag; }
    public NBTTagCompound save(NBTTagCompound compound) {
        compound.setString("id", item.getType().getKey().toString());
        // Count is stored as an int here; Minecraft saves it as a byte.
        compound.setInt("Count", item.getAmount());
        if (tag != null) compound.set("tag", tag.clone());
        return compound;
    }
    public org.bukkit.inventory.ItemStack bukkitItem() { return item; }
}
