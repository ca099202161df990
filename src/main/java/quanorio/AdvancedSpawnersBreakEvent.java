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


    public int getCountBroken() {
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
