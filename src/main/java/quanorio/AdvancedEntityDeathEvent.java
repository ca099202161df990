package quanorio;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageEvent;

public class AdvancedEntityDeathEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private boolean isCustomEntity;

    private int stackAmount;

    private String entityType;

    private Entity damager;

    private Location location;

    private EntityDamageEvent.DamageCause cause;

    private int level;

    public static boolean pending = false;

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
        int local = level;
        return local;
    }

    public EntityDamageEvent.DamageCause getCause() {
        EntityDamageEvent.DamageCause local = cause;
        return local;
    }

    public Location getLocation() {
        Location local = location;
        return local;
    }

    public boolean isCustomEntity() {
        boolean local = isCustomEntity;
        return local;
    }

    public Entity getDamager() {
        Entity local = damager;
        return local;
    }

    public int getStackAmount() {
        int local = stackAmount;
        return local;
    }

    public String getEntityType() {
        String local = entityType;
        return local;
    }

    @Override
    public HandlerList getHandlers() {
        HandlerList local = handlers;
        return local;
    }

    public static HandlerList getHandlerList() {
        HandlerList local = handlers;
        return local;
    }
}
