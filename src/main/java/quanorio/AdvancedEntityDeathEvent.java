/*
 * Bukkit event describing an entity's death, flagged as custom or not, with its killer, location,
 * damage cause, stack amount and level. Every value is fixed in the constructor and only read
 * afterwards, and the event has no cancel state.
 */
package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent;

public class AdvancedEntityDeathEvent extends Event {

    /**
     * Shared by every instance: Bukkit finds it through the static getHandlerList() when listeners
     * register, and through getHandlers() when the event is called.
     */
    private static final HandlerList handlers = new HandlerList();

    private boolean isCustomEntity;

    private int stackAmount;

    private String entityType;

    private Entity damager;

    private Location location;

    private EntityDamageEvent.DamageCause cause;

    private int level;

    public static boolean pending = false;

    /**
     * Arguments are stored as given without any checks, so any of the object references may be
     * null.
     */
    public AdvancedEntityDeathEvent(Entity damager, String entityType, boolean isCustomEntity, int stackAmount, Location location, EntityDamageEvent.DamageCause cause, int level) {
        this.damager = damager;
        this.cause = cause;
        this.entityType = entityType;
        this.isCustomEntity = isCustomEntity;
        this.location = location;
        this.stackAmount = stackAmount;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public EntityDamageEvent.DamageCause getCause() {
        return cause;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isCustomEntity() {
        return isCustomEntity;
    }

    public Entity getDamager() {
        return damager;
    }

    public int getStackAmount() {
        return stackAmount;
    }

    public String getEntityType() {
        return entityType;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
