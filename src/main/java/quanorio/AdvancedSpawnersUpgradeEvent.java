/*
 * Bukkit event reporting a spawner upgrade by a player: the block, its entity type, the spawner
 * count and the level reached. The values are fixed at construction and exposed only through
 * getters.
 */
package quanorio;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AdvancedSpawnersUpgradeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private String entityType;
    private Block spawner;
    private Player player;
    private int count, newLevel;

    /**
     * Bukkit looks up listeners through this static method, so it returns the same shared list as
     * getHandlers().
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
    public HandlerList getHandlers() {
        return handlers;
    }

    public AdvancedSpawnersUpgradeEvent(Player player, Block spawner, String entityType, int count, int newLevel){
        this.player = player;
        this.spawner = spawner;
        this.entityType = entityType;
        this.count = count;
        this.newLevel = newLevel;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public int getSpawnerCount() {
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
