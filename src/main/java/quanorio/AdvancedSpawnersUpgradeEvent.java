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
        int local = newLevel;
        return local;
    }

    public int getSpawnerCount() {
        int local = count;
        return local;
    }

    public String getEntityType() {
        String local = entityType;
        return local;
    }

    public Block getSpawner() {
        Block local = spawner;
        return local;
    }

    public Player getPlayer() {
        Player local = player;
        return local;
    }
}
