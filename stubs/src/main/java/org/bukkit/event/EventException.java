// Stand-in for Bukkit's EventException: a handler threw.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable throwable) { super(null, throwable); }
}
