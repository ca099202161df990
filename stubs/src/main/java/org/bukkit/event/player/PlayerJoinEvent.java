// Stand-in for Bukkit's PlayerJoinEvent: a player joins the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    /**
     * This is final and has no setter here, whereas Bukkit's setJoinMessage can replace the
     * message.
     */
    private final String joinMessage;
    public PlayerJoinEvent(final Player playerJoined, final String joinMessage) { super(playerJoined); this.joinMessage = joinMessage; }
    public String getJoinMessage() { return joinMessage; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
