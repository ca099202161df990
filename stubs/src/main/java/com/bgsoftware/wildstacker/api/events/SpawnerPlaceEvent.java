// Stand-in for WildStacker's SpawnerPlaceEvent: a player placed a spawner that WildStacker now tracks.
package com.bgsoftware.wildstacker.api.events;

import com.bgsoftware.wildstacker.api.objects.StackedSpawner;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class SpawnerPlaceEvent extends Event implements Cancellable {
    private final Player player;
    private final StackedSpawner spawner;
    private final ItemStack itemInHand;
    public SpawnerPlaceEvent(Player player, StackedSpawner spawner, ItemStack itemInHand) { this.player = player; this.spawner = spawner; this.itemInHand = itemInHand; }
    public Player getPlayer() { return player; }
    public StackedSpawner getSpawner() { return spawner; }
    public ItemStack getItemInHand() { return itemInHand; }
    private boolean cancelled;
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
