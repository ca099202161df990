// Stand-in for CraftBukkit's CraftItemStack.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.lang.reflect.Field;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    private static final Field TAG;

    static {
        try {
            TAG = ItemStack.class.getDeclaredField("tag");
            TAG.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new Error(e);
        }
    }

    public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack original) {
        if (original == null) return new net.minecraft.server.v1_16_R3.ItemStack(new ItemStack(org.bukkit.Material.AIR, 0), null);
        ItemStack copy = original.clone();
        NBTTagCompound tag = getTag(copy);
        setTag(copy, null);
        return new net.minecraft.server.v1_16_R3.ItemStack(copy, tag);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R3.ItemStack original) {
        ItemStack copy = original.bukkitItem().clone();
        setTag(copy, original.getTag() == null ? null : original.getTag().clone());
        return copy;
    }

    static NBTTagCompound getTag(ItemStack item) {
        try { return (NBTTagCompound) TAG.get(item); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    static void setTag(ItemStack item, NBTTagCompound tag) {
        try { TAG.set(item, tag); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
}
