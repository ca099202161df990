/*
 * Contract for a location-keyed spawner registry: look up, place with an entity, owner, stack flag
 * and level, remove, count, and switch handling on or off.
 */
package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface AdvancedSpawnerHandler {

    void setEnabled(boolean enabled);

    AdvancedSpawnerData getSpawnerData(Location location);

    void placeSpawner(Location location, AdvancedEntity advancedEntity, Player player, boolean stacked, int level);

    int getSpawnerCount();

    void removeSpawner(Location location);

}
