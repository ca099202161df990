/*
 * Pairs an armor stand with its offset from a base entity, taken once at construction as stand
 * minus base on each axis (a stand at y 66 over a base at y 64 gives offsetY 2); the public
 * offsets are never recomputed afterwards.
 */
package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;

public class ArmorStandLocation {

    private final ArmorStand stand;
    public double offsetX;
    public double offsetY;
    public double offsetZ;

    public ArmorStandLocation(ArmorStand stand, LivingEntity base) {
        this.stand = stand;
        Location standLocation = stand.getLocation();
        Location baseLocation = base.getLocation();
        this.offsetX = standLocation.getX() - baseLocation.getX();
        this.offsetY = standLocation.getY() - baseLocation.getY();
        this.offsetZ = standLocation.getZ() - baseLocation.getZ();
    }

    public ArmorStand getStand() {
        return stand;
    }
}
