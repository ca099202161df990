// Stand-in for Bukkit's Event: each concrete event names its HandlerList.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() { return getClass().getSimpleName(); }
    public abstract HandlerList getHandlers();
    public enum Result { DENY, DEFAULT, ALLOW }
}
