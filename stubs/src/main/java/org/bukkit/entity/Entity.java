// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable, CommandSender, Nameable {
    Location getLocation();
    World getWorld();
    double getHeight();
    boolean teleport(Location location);
    int getEntityId();
    int getFireTicks();
    void setFireTicks(int ticks);
    void remove();
    boolean isDead();
    boolean isValid();
    UUID getUniqueId();
    EntityType getType();
    void setCustomNameVisible(boolean flag);
    boolean isCustomNameVisible();
    boolean hasGravity();
    void setGravity(boolean gravity);
    org.bukkit.event.entity.EntityDamageEvent getLastDamageCause();
}
