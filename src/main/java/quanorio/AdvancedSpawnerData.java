/*
 * Contract for the state of one placed spawner block: what it drops and spawns, who owns it, how
 * many are stacked, its upgrade level and the hologram shown above it. It also covers clearing,
 * refreshing and counting stacked blocks.
 */
package quanorio;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;

public interface AdvancedSpawnerData {

    boolean removeHologram();

    Material getMaterial();

    void setMaterial(Material material);

    void setStackAmount(int amount);

    UUID getOwnerId();

    void setEntityType(EntityType type);

    LocalLocation getLocation();

    void setUpgradeLevel(int level);

    void reset();

    int countStacked(Block block);

    void update();

    Hologram getHologram();

    String getEntityName();

    int getUpgradeLevel();

}
