/*
 * Keeps a position as a world name and coordinates, resolving the World through Bukkit by name on
 * each use, so getWorld, add and getBlock see a null world when no loaded world has that name.
 * serialize and deserialize turn it into "world,x,y,z" text and back, and equality and hashing
 * compare that text.
 */
package quanorio;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class LocalLocation {

    private final String worldName;
    private final double x;
    private final double y;
    private final double z;

    public LocalLocation(Location location) {
        this(location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
    }

    private LocalLocation(String worldName, double x, double y, double z) {
        this.worldName = worldName;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public LocalLocation copy() {
        return new LocalLocation(worldName, x, y, z);
    }

    /** A new Bukkit location at this location plus the given offset. */
    public Location add(double dx, double dy, double dz) {
        return new Location(getWorld(), x + dx, y + dy, z + dz);
    }

    public World getWorld() {
        return Bukkit.getWorld(worldName);
    }

    public Block getBlock() {
        World world = getWorld();
        // Math.floor, not a plain cast, keeps negatives right: x = -0.5 lands in block -1, where
        // an int cast would give 0.
        return world == null ? null : world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** "world,x,y,z" */
    public String serialize() {
        return worldName + "," + format(x) + "," + format(y) + "," + format(z);
    }

    public static LocalLocation deserialize(String text) {
        String[] parts = text.split(",");
        return new LocalLocation(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }

    private static String format(double value) {
        // Whole numbers drop ".0": 64.0 gives "64" and 64.5 stays "64.5". equals relies on this,
        // since it compares the text.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalLocation && serialize().equals(((LocalLocation) o).serialize());
    }

    @Override
    public int hashCode() {
        return serialize().hashCode();
    }
}
