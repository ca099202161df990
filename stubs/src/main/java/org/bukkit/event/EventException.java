// Stand-in for the Bukkit API's org.bukkit.event.EventException: a handler threw.
package org.bukkit.event;

public class EventException extends Exception {
    private final Throwable cause;

    public EventException(Throwable throwable) { this.cause = throwable; }
    public EventException() { this.cause = null; }
    public EventException(Throwable cause, String message) { super(message); this.cause = cause; }
    public EventException(String message) { super(message); this.cause = null; }
    @Override public Throwable getCause() { return cause; }
}
