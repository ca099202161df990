/*
 * Bukkit event reporting that a player placed a spawner block for a given entity type; the three
 * values are set in the constructor and read back through the getters.
 */
package quanorio;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AdvancedSpawnerPlaceEvent extends Event {

    /**
     * Static, so one handler list is shared by all instances, as Bukkit's getHandlerList lookup
     * expects.
     */
    private static final HandlerList handlers = new HandlerList();

    private String entityType;

    private Block spawner;

    private Player player;

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public AdvancedSpawnerPlaceEvent(Player player, Block spawner, String entityType) {
        this.player = player;
        this.spawner = spawner;
        this.entityType = entityType;
    }

    public String getEntityType() {
        return entityType;
    }

    public Block getSpawner() {
        return spawner;
    }

    public Player getPlayer() {
        return player;
    }
}
