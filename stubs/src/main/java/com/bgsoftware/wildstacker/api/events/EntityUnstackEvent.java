// Stand-in for WildStacker's EntityUnstackEvent: mobs are taken off a stacked entity.
package com.bgsoftware.wildstacker.api.events;

import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityUnstackEvent extends Event {
    private final StackedEntity entity;
    private final int amount;
    public EntityUnstackEvent(StackedEntity entity, int amount) { this.entity = entity; this.amount = amount; }
    public StackedEntity getEntity() { return entity; }
    public int getAmount() { return amount; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
