package quanorio;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullCreator {

    public enum Type {
        ITEM
    }

    /** A player head for a player name (up to 16 characters) or a base64 texture value. */
    public static ItemStack c(Type type, String value) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        if (value == null || value.isEmpty()) {
            return item;
        }
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        if (meta == null) {
            return item;
        }
        if (value.length() <= 16) {
            meta.setOwner(value);
        } else {
            applyTexture(meta, value);
        }
        item.setItemMeta(meta);
        return item;
    }

    // The texture is set through the server's own profile classes, reached by reflection.
    private static void applyTexture(SkullMeta meta, String texture) {
        try {
            Class<?> profileClass = Class.forName("com.mojang.authlib.GameProfile");
            Class<?> propertyClass = Class.forName("com.mojang.authlib.properties.Property");
            Constructor<?> profileConstructor = profileClass.getConstructor(UUID.class, String.class);
            Object profile = profileConstructor.newInstance(UUID.nameUUIDFromBytes(texture.getBytes()), null);
            Object property = propertyClass.getConstructor(String.class, String.class).newInstance("textures", texture);
            Object properties = profileClass.getMethod("getProperties").invoke(profile);
            Method put = properties.getClass().getMethod("put", Object.class, Object.class);
            put.invoke(properties, "textures", property);
            Field profileField = meta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(meta, profile);
        } catch (Exception e) {
            // no profile classes on this server: the head stays plain
        }
    }
}
