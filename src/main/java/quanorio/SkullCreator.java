package quanorio;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullCreator {

    public enum Type {
        ITEM
    }

    /** A player head for a player name (up to 16 characters) or a base64 texture value. */
    public static ItemStack createSkull(Type type, String value) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        // Up to 16 characters is read as a player name; anything longer is read as a texture
        // value.
        if (value.length() <= 16) {
            meta.setOwner(value);
        } else {
            // the texture goes into the server's own profile classes, reached by reflection
            try {
                Object profile = Class.forName("com.mojang.authlib.GameProfile").getConstructor(UUID.class, String.class)
                        .newInstance(UUID.nameUUIDFromBytes(value.getBytes()), null);
                Object property = Class.forName("com.mojang.authlib.properties.Property").getConstructor(String.class, String.class)
                        .newInstance("textures", value);
                Object properties = profile.getClass().getMethod("getProperties").invoke(profile);
                properties.getClass().getMethod("put", Object.class, Object.class).invoke(properties, "textures", property);
                // Only the meta's runtime class is searched, and it must declare "profile" itself.
                Field field = meta.getClass().getDeclaredField("profile");
                field.setAccessible(true);
                field.set(meta, profile);
            } catch (Exception e) {
                // no profile classes on this server: the head stays plain
            }
        }
        // getItemMeta hands out a copy, so the item changes only once the meta is set back.
        item.setItemMeta(meta);
        return item;
    }
}
