// Stand-in for WildStacker's SpawnerDropEvent: a stacked spawner was broken.
package com.bgsoftware.wildstacker.api.events;

import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SpawnerDropEvent extends Event {
    private final StackedSpawner spawner;
    public SpawnerDropEvent(StackedSpawner spawner) { this.spawner = spawner; }
    public StackedSpawner getSpawner() { return spawner; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
