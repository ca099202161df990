package quanorio;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/** Reaches the server's own item, entity and tag classes by reflection. */
public class NBTReflectionUtil {

    private static String craftPackage() {
        return "org.bukkit.craftbukkit." + ReflectionUtil.getServerVersion();
    }

    private static String nmsPackage() {
        return "net.minecraft.server." + ReflectionUtil.getServerVersion();
    }

    private static Class<?> craftItemStackClass() throws ClassNotFoundException {
        return Class.forName(craftPackage() + ".inventory.CraftItemStack");
    }

    private static Class<?> compoundClass() throws ClassNotFoundException {
        return Class.forName(nmsPackage() + ".NBTTagCompound");
    }

    /** A new, empty NBTTagCompound. */
    public static Object newCompound() {
        try {
            return compoundClass().getConstructor().newInstance();
        } catch (Exception e) {
            throw new NbtApiException("Could not create a tag compound", e);
        }
    }

    /** The server's copy of a Bukkit item. */
    public static Object asNmsCopy(ItemStack item) {
        try {
            return craftItemStackClass().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
        } catch (Exception e) {
            throw new NbtApiException("Could not copy the item", e);
        }
    }

    /** A Bukkit item from the server's item. */
    public static ItemStack asBukkitCopy(Object nmsItem) {
        try {
            Method method = findMethod(craftItemStackClass(), "asBukkitCopy", nmsItem);
            return (ItemStack) method.invoke(null, nmsItem);
        } catch (NbtApiException e) {
            throw e;
        } catch (Exception e) {
            throw new NbtApiException("Could not copy the item back", e);
        }
    }

    /** The tag compound of a server item, or null when it has none. */
    public static Object getItemTag(Object nmsItem) {
        if (!(Boolean) invoke(nmsItem, "hasTag")) {
            return null;
        }
        return invoke(nmsItem, "getTag");
    }

    public static void setItemTag(Object nmsItem, Object compound) {
        invoke(nmsItem, "setTag", compound);
    }

    public static boolean hasKey(Object compound, String key) {
        return (Boolean) invoke(compound, "hasKey", key);
    }

    public static String getString(Object compound, String key) {
        return (String) invoke(compound, "getString", key);
    }

    public static void setString(Object compound, String key, String value) {
        invoke(compound, "setString", key, value);
    }

    /** The server's entity behind a Bukkit entity. */
    public static Object a(Entity entity) {
        return invoke(entity, "getHandle");
    }

    /** The tag compound the server entity saves itself to. */
    public static Object c(Object nmsEntity) {
        Object compound = newCompound();
        Object saved = invoke(nmsEntity, "save", compound);
        return saved != null ? saved : compound;
    }

    /** Loads the tag compound into the server entity. */
    public static void a(Object compound, Object nmsEntity) {
        invoke(nmsEntity, "load", compound);
    }

    /** The tag compound of the block's tile entity. */
    public static Object a(BlockState state) {
        Object tileEntity = getTileEntity(state);
        Object compound = newCompound();
        Object saved = invoke(tileEntity, "save", compound);
        return saved != null ? saved : compound;
    }

    /** Loads the tag compound into the block's tile entity. */
    public static void a(BlockState state, Object compound) {
        Object tileEntity = getTileEntity(state);
        Method load = null;
        for (Method method : tileEntity.getClass().getMethods()) {
            if (method.getName().equals("load") && method.getParameterCount() >= 1
                    && method.getParameterTypes()[method.getParameterCount() - 1].isInstance(compound)) {
                load = method;
                break;
            }
        }
        if (load == null) {
            throw new NbtApiException("No load method on " + tileEntity.getClass().getName());
        }
        try {
            if (load.getParameterCount() == 2) {
                // newer servers pass the block data along
                Object world = invoke(state.getWorld(), "getHandle");
                Object blockData = invoke(world, "getType", blockPosition(state.getLocation()));
                load.invoke(tileEntity, blockData, compound);
            } else {
                load.invoke(tileEntity, compound);
            }
        } catch (Exception e) {
            throw new NbtApiException("Could not load the tile entity", e);
        }
    }

    private static Object getTileEntity(BlockState state) {
        Object world = invoke(state.getWorld(), "getHandle");
        Object tileEntity = invoke(world, "getTileEntity", blockPosition(state.getLocation()));
        if (tileEntity == null) {
            throw new NbtApiException("No tile entity at " + state.getLocation());
        }
        return tileEntity;
    }

    private static Object blockPosition(Location location) {
        try {
            Constructor<?> constructor = Class.forName(nmsPackage() + ".BlockPosition").getConstructor(int.class, int.class, int.class);
            return constructor.newInstance(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        } catch (Exception e) {
            throw new NbtApiException("Could not create a block position", e);
        }
    }

    private static Object invoke(Object target, String name, Object... args) {
        if (target == null) {
            throw new NbtApiException("Cannot call " + name + " on null");
        }
        try {
            Method method = findMethod(target.getClass(), name, args);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (NbtApiException e) {
            throw e;
        } catch (Exception e) {
            throw new NbtApiException("Could not call " + name + " on " + target.getClass().getName(), e);
        }
    }

    // The first public method with that name whose parameters accept the arguments.
    private static Method findMethod(Class<?> clazz, String name, Object... args) {
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < types.length; i++) {
                if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                    fits = false;
                    break;
                }
            }
            if (fits) {
                return method;
            }
        }
        throw new NbtApiException("No method " + name + " on " + clazz.getName());
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
