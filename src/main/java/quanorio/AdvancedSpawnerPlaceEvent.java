package quanorio;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AdvancedSpawnerPlaceEvent extends Event {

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
