// Stand-in for Bukkit's ConfigurationSerialization.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ConfigurationSerialization {
    private static final Map<String, Class<?>> aliases = new HashMap<>();
    static { for (Class<?> c : new Class<?>[] {Vector.class, Color.class, Location.class, CraftMetaItem.class, ItemStack.class}) aliases.put(getAlias(c), c); }
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        String alias = (String) args.get("==");
        try {
            Class<?> c = aliases.containsKey(alias) ? aliases.get(alias) : Class.forName(alias);
            // Only a static deserialize(Map) is tried here, and failures throw; Bukkit also tries
            // valueOf(Map) and a Map constructor, and it logs and returns null when the call
            // fails.
            return (ConfigurationSerializable) c.getDeclaredMethod("deserialize", Map.class).invoke(null, args);
        } catch (ReflectiveOperationException e) { throw new IllegalArgumentException("Could not deserialize " + alias, e); }
    }
    public static String getAlias(Class<?> clazz) {
        SerializableAs a = clazz.getAnnotation(SerializableAs.class);
        return a != null ? a.value() : clazz.getName();
    }
}
