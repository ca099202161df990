package quanorio;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NBTapi {

    /** The item tag holding a spawner item's mob (written by SpawnerItem.buildItem, read by ASAPI). */
    public static final String SPAWNER_MOB_TAG = "spawnertype";

    public static boolean hasNBTKey(String key, ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return false;
        }
        Object compound = NBTReflectionUtil.getItemTag(NBTReflectionUtil.asNmsCopy(item));
        return compound != null && NBTReflectionUtil.hasKey(compound, key);
    }

    public static String getNBTString(String key, ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return null;
        }
        Object compound = NBTReflectionUtil.getItemTag(NBTReflectionUtil.asNmsCopy(item));
        if (compound == null || !NBTReflectionUtil.hasKey(compound, key)) {
            return null;
        }
        return NBTReflectionUtil.getString(compound, key);
    }

    /** A copy of the item with the string tag set. */
    public static ItemStack setNBTString(String key, String value, ItemStack item) {
        Object nmsItem = NBTReflectionUtil.asNmsCopy(item);
        Object compound = NBTReflectionUtil.getItemTag(nmsItem);
        if (compound == null) {
            compound = NBTReflectionUtil.newCompound();
        }
        NBTReflectionUtil.setString(compound, key, value);
        NBTReflectionUtil.setItemTag(nmsItem, compound);
        return NBTReflectionUtil.asBukkitCopy(nmsItem);
    }

    /** The mob a spawner item spawns, or null. */
    public static String getSpawnerEntityName(ItemStack item) {
        return getNBTString(SPAWNER_MOB_TAG, item);
    }
}
