package quanorio;

import java.util.Objects;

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
        this(location.getWorld() == null ? null : location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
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

    public Location toLocation() {
        return new Location(getWorld(), x, y, z);
    }

    public World getWorld() {
        return worldName == null ? null : Bukkit.getWorld(worldName);
    }

    public String getWorldName() {
        return worldName;
    }

    public Block getBlock() {
        World world = getWorld();
        if (world == null) {
            return null;
        }
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** "world,x,y,z" */
    public String serialize() {
        return worldName + "," + format(x) + "," + format(y) + "," + format(z);
    }

    public static LocalLocation deserialize(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length < 4) {
            return null;
        }
        try {
            return new LocalLocation(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalLocation)) {
            return false;
        }
        LocalLocation other = (LocalLocation) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0
                && Double.compare(z, other.z) == 0 && Objects.equals(worldName, other.worldName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(worldName, x, y, z);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
