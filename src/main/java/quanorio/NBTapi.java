/*
 * Reads and writes item string tags through NBTReflectionUtil. The Bukkit item is turned into its
 * server form, the tag compound is read or created, and for writes a new Bukkit item is built from
 * the changed server copy. A null or air item, a missing compound or a missing key all read as
 * null, which hasNBTKey relies on.
 */
package quanorio;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NBTapi {

    public static boolean hasNBTKey(String key, ItemStack item) {
        return getNBTString(key, item) != null;
    }

    public static String getNBTString(String key, ItemStack item) {
        if (item == null || item.getType() == Material.AIR) {
            return null;
        }
        Object compound = NBTReflectionUtil.getItemTag(NBTReflectionUtil.asNmsCopy(item));
        return compound != null && NBTReflectionUtil.hasKey(compound, key) ? NBTReflectionUtil.getString(compound, key) : null;
    }

    /** A copy of the item with the string tag set. */
    public static ItemStack setNBTString(String key, String value, ItemStack item) {
        Object nmsItem = NBTReflectionUtil.asNmsCopy(item);
        Object compound = NBTReflectionUtil.getItemTag(nmsItem);
        // An untagged item gets a fresh compound, which setItemTag then attaches to the copy.
        if (compound == null) {
            compound = NBTReflectionUtil.newCompound();
        }
        NBTReflectionUtil.setString(compound, key, value);
        NBTReflectionUtil.setItemTag(nmsItem, compound);
        return NBTReflectionUtil.asBukkitCopy(nmsItem);
    }

    /** The mob a spawner item spawns (the tag SpawnerItem.buildItem writes), or null. */
    public static String getSpawnerEntityName(ItemStack item) {
        return getNBTString("spawnertype", item);
    }
}
