/*
 * Bukkit event reporting that a player broke a spawner block of a given entity type, together with
 * a count; the values are set once in the constructor and read through getters.
 */
package quanorio;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AdvancedSpawnersBreakEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private String entityType;

    private Block spawner;

    private Player player;

    private int count;

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public AdvancedSpawnersBreakEvent(Player player, Block spawner, String entityType, int count) {
        this.player = player;
        this.spawner = spawner;
        this.entityType = entityType;
        this.count = count;
    }


    /**
     * Returns the count passed to the constructor unchanged; nothing here checks that it is
     * positive.
     */
    public int getCountBroken() {
        return count;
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
