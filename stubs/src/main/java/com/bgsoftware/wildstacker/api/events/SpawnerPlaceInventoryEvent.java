// Stand-in for WildStacker's SpawnerPlaceInventoryEvent: a player adds spawners to a stack through its inventory.
package com.bgsoftware.wildstacker.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SpawnerPlaceInventoryEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
