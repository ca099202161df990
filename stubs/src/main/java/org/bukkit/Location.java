// Stand-in for Bukkit's Location.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float pitch, yaw;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }
    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }
    public void setWorld(World world) { this.world = world; }
    public World getWorld() { return world; }
    public Chunk getChunk() { return world.getChunkAt(this); }
    public Block getBlock() { return world.getBlockAt(this); }
    public void setX(double x) { this.x = x; }
    public double getX() { return x; }
    public int getBlockX() { return (int) Math.floor(x); }
    public void setY(double y) { this.y = y; }
    public double getY() { return y; }
    public int getBlockY() { return (int) Math.floor(y); }
    public void setZ(double z) { this.z = z; }
    public double getZ() { return z; }
    public int getBlockZ() { return (int) Math.floor(z); }
    public float getYaw() { return yaw; }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public double distance(Location o) {
        // Two null worlds pass this check here and a distance is returned; Bukkit throws when
        // either world is null.
        if (o.world != world) throw new IllegalArgumentException("Cannot measure distance between " + world.getName() + " and " + o.world.getName());
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }
    @Override public boolean equals(Object obj) {
        return obj instanceof Location o && world == o.world && Double.compare(x, o.x) == 0 && Double.compare(y, o.y) == 0
            && Double.compare(z, o.z) == 0 && Float.compare(pitch, o.pitch) == 0 && Float.compare(yaw, o.yaw) == 0;
    }
    @Override public int hashCode() {
        int h = 19 * 3 + Objects.hashCode(world);
        for (double v : new double[] {x, y, z}) h = 19 * h + Long.hashCode(Double.doubleToLongBits(v));
        return 19 * (19 * h + Float.floatToIntBits(pitch)) + Float.floatToIntBits(yaw);
    }
    @Override public String toString() {
        return "Location{world=" + (world == null ? null : "CraftWorld{name=" + world.getName() + "}") + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
    }
    @Override public Location clone() {
        try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
}
