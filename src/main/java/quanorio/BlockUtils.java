/*
 * Block helpers for an entity's surroundings. One finds the block behind a living entity from its
 * facing; the other collects nearby blocks whose material passes ASManager.isNamedMaterial.
 */
package quanorio;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockUtils {

    public static Block getBlockBehind(LivingEntity entity) {
        // yaw rounded to the nearest quarter turn: 0 faces +z, 90 faces -x, 180 faces -z, 270 faces +x
        float yaw = (Math.round(entity.getLocation().getYaw() / 90.0F) & 3) * 90.0F;
        Location location = entity.getLocation();
        Block relative = location.getBlock();
        if (yaw == 0.0F)
            return relative.getRelative(0, 0, -1);
        if (yaw == 90.0F)
            return relative.getRelative(1, 0, 0);
        if (yaw == 180.0F)
            return relative.getRelative(0, 0, 1);
        return relative.getRelative(-1, 0, 0);
    }

    /**
     * Scans a cube with sides of 2 * radius + 1 centred on the block, so radius 1 checks 27
     * positions, radius 2 checks 125, radius 0 checks only the centre, and a negative radius
     * returns an empty list.
     */
    public static ArrayList<Block> getNearbyBlocks(Block center, int radius) {
        ArrayList<Block> blocks = new ArrayList<>();
        for (double x = center.getLocation().getX() - radius; x <= center.getLocation().getX() + radius; x++) {
            Block block = center;
            for (double y = block.getLocation().getY() - radius; y <= center.getLocation().getY() + radius; y++) {
                double z = center.getLocation().getZ() - radius;
                for (; z <= center.getLocation().getZ() + radius; z++) {
                    Location loc = new Location(center.getWorld(), x, y, z);
                    block = loc.getBlock();

                    if (block != null) {
                        block = loc.getBlock();
                        if (ASManager.isNamedMaterial(block.getType())) {
                            blocks.add(loc.getBlock());
                        }
                    }
                }
            }
        }
        return blocks;
    }

}
