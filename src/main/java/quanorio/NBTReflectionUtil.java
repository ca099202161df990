/*
 * Reaches the server's internal classes through static helpers: tag compounds, item tags, and the
 * saved data of entities and tile entities. Each helper names a method and lets invoke find a
 * public method by name and argument types. Class names are built from the server version string,
 * so the net.minecraft.server and CraftBukkit inventory packages must carry that version. Every
 * failure comes out as NbtApiException: a missing class, a null target or no matching method.
 * Reads save into a fresh compound; writes load a compound back in.
 */
package quanorio;

import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/** Reaches the server's own item, entity and tag classes by reflection. */
public class NBTReflectionUtil {

    private static Class<?> nms(String name) throws ClassNotFoundException {
        // For example, server version v1_16_R3 turns "NBTTagCompound" into
        // net.minecraft.server.v1_16_R3.NBTTagCompound.
        return Class.forName("net.minecraft.server." + ReflectionUtil.getServerVersion() + "." + name);
    }

    public static Object newCompound() {
        try {
            // Needs a public constructor with no arguments on the tag class.
            return nms("NBTTagCompound").getConstructor().newInstance();
        } catch (Exception e) {
            throw new NbtApiException("Could not create a tag compound", e);
        }
    }

    public static Object asNmsCopy(ItemStack item) {
        // A static call on CraftItemStack, with the item as its single argument.
        return callStatic("asNMSCopy", item);
    }

    public static ItemStack asBukkitCopy(Object nmsItem) {
        return (ItemStack) callStatic("asBukkitCopy", nmsItem);
    }

    /** The tag compound of a server item, or null when it has none. */
    public static Object getItemTag(Object nmsItem) {
        return call(nmsItem, "getTag");
    }

    public static void setItemTag(Object nmsItem, Object compound) {
        call(nmsItem, "setTag", compound);
    }

    public static boolean hasKey(Object compound, String key) {
        // The cast unboxes the result, so the server's hasKey must return a boolean.
        return (Boolean) call(compound, "hasKey", key);
    }

    public static String getString(Object compound, String key) {
        return (String) call(compound, "getString", key);
    }

    public static void setString(Object compound, String key, String value) {
        call(compound, "setString", key, value);
    }

    /** The server's entity behind a Bukkit entity. */
    public static Object getNMSEntity(Entity entity) {
        return call(entity, "getHandle");
    }

    /** The tag compound the server entity saves itself to. */
    public static Object getEntityNBTTagCompound(Object nmsEntity) {
        Object compound = newCompound();
        // save fills the compound it is given; its return value is ignored, and the same compound
        // is returned.
        call(nmsEntity, "save", compound);
        return compound;
    }

    /** Loads the tag compound into the server entity. */
    public static void setEntityNBTTagCompound(Object compound, Object nmsEntity) {
        call(nmsEntity, "load", compound);
    }

    /** The tag compound of the block's tile entity. */
    public static Object getTileEntityNBTTagCompound(BlockState state) {
        Object compound = newCompound();
        // The tile entity is found from the world handle and a BlockPosition of the block's
        // integer coordinates. A block with no tile entity gives null, and call then throws
        // NbtApiException.
        call(call(world(state), "getTileEntity", blockPosition(state.getLocation())), "save", compound);
        return compound;
    }

    /** Loads the tag compound into the block's tile entity. */
    public static void setTileEntityNBTTagCompound(BlockState state, Object compound) {
        Object world = world(state);
        Object position = blockPosition(state.getLocation());
        Object tileEntity = call(world, "getTileEntity", position);
        try {
            // The one-argument load is tried first. Either no matching method or an exception
            // inside load raises NbtApiException, and either one leads to the two-argument form.
            call(tileEntity, "load", compound);
        } catch (NbtApiException e) { // newer servers pass the block data along
            // The block's data comes from the world's getType at the same position and is passed
            // before the compound.
            call(tileEntity, "load", call(world, "getType", position), compound);
        }
    }

    private static Object world(BlockState state) {
        // getHandle on the Bukkit world gives the server world that owns the tile entities.
        return call(state.getWorld(), "getHandle");
    }

    private static Object blockPosition(Location location) {
        try {
            return nms("BlockPosition").getConstructor(int.class, int.class, int.class)
                    .newInstance(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        } catch (Exception e) {
            throw new NbtApiException("Could not create a block position", e);
        }
    }

    private static Object callStatic(String name, Object arg) {
        try {
            Class<?> craftItemStack = Class.forName("org.bukkit.craftbukkit." + ReflectionUtil.getServerVersion() + ".inventory.CraftItemStack");
            // With a null target, Method.invoke calls the method statically.
            return invoke(craftItemStack, null, name, arg);
        } catch (ClassNotFoundException e) {
            throw new NbtApiException("Could not find CraftItemStack", e);
        }
    }

    private static Object call(Object target, String name, Object... args) {
        // Checked first, because target.getClass() on null would otherwise throw
        // NullPointerException.
        if (target == null) {
            throw new NbtApiException("Cannot call " + name + " on null");
        }
        return invoke(target.getClass(), target, name, args);
    }

    // Calls the first public method with that name whose parameters accept the arguments.
    private static Object invoke(Class<?> clazz, Object target, String name, Object... args) {
        // getMethods lists public methods, inherited ones included, in no fixed order. If two
        // overloads both accept the arguments, either one may be chosen.
        for (Method method : clazz.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean fits = method.getName().equals(name) && types.length == args.length;
            for (int i = 0; fits && i < types.length; i++) {
                // isInstance is false for a null argument and for any primitive parameter type. So
                // a null argument, or a parameter such as int, never matches, even with an Integer
                // argument.
                fits = types[i].isInstance(args[i]);
            }
            if (fits) {
                try {
                    // Exceptions thrown inside the called method arrive wrapped by reflection and
                    // are wrapped again here.
                    return method.invoke(target, args);
                } catch (Exception e) {
                    throw new NbtApiException("Could not call " + name + " on " + clazz.getName(), e);
                }
            }
        }
        // Reached when no public method has this name, this argument count and parameters that
        // accept the arguments.
        throw new NbtApiException("No method " + name + " on " + clazz.getName());
    }
}
