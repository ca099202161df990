// Stand-in for WildStacker's SpawnerStackEvent: a spawner is merged into a target spawner's stack.
package com.bgsoftware.wildstacker.api.events;

import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SpawnerStackEvent extends Event {
    private final StackedSpawner target;
    public SpawnerStackEvent(StackedSpawner target) { this.target = target; }
    public StackedSpawner getTarget() { return target; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
