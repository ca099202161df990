// Stand-in for CraftBukkit's CraftEntity: an entity in a CraftWorld (location, name, metadata, fire).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class CraftEntity implements Entity {
    private static int nextId = 1;

    protected final CraftWorld world;
    protected final EntityType type;
    private final int id = nextId++;
    private final UUID uuid;
    private Location location;
    private String customName;
    private boolean customNameVisible, dead, gravity = true;
    private int fireTicks;
    protected EntityDamageEvent lastDamageCause;
    private final Map<String, Map<Plugin, MetadataValue>> metadata = new LinkedHashMap<>();

    public CraftEntity(CraftWorld world, EntityType type, Location location) { this(world, type, location, UUID.randomUUID()); }
    public CraftEntity(CraftWorld world, EntityType type, Location location, UUID uuid) {
        this.world = world; this.type = type; this.uuid = uuid;
        this.location = location.clone();
        this.location.setWorld(world);
    }

    public void tick() { if (fireTicks > 0) fireTicks--; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return world; }
    /**
     * Every entity type gets a fixed 1.8 here; CraftBukkit returns the height of the entity's own
     * bounding box.
     */
    public double getHeight() { return 1.8; }
    /**
     * The target's world is replaced by this entity's world, so a teleport never changes worlds
     * here; CraftBukkit can move an entity to another world.
     */
    public boolean teleport(Location target) {
        if (dead) return false;
        location = target.clone();
        location.setWorld(world);
        return true;
    }
    public int getEntityId() { return id; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public void remove() { dead = true; world.removeEntity(this); }
    public boolean isDead() { return dead; }
    public boolean isValid() { return !dead && world.hasEntity(this); }
    public void setDead() { dead = true; }
    public UUID getUniqueId() { return uuid; }
    public EntityType getType() { return type; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name == null || name.isEmpty() ? null : name; }
    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public boolean hasGravity() { return gravity; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }

    public void setMetadata(String key, MetadataValue value) { metadata.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(value.getOwningPlugin(), value); }
    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, Map.of()).values()); }
    public boolean hasMetadata(String key) { return metadata.containsKey(key); }
    /** Stand-in only: the metadata keys, for the console. */
    public Set<String> getMetadataKeys() { return metadata.keySet(); }

    public Server getServer() { return Bukkit.getServer(); }
    public String getName() { return customName != null ? customName : type.name(); }
    public void sendMessage(String message) { }
    public void sendMessage(String[] messages) { for (String m : messages) sendMessage(m); }
    public boolean isPermissionSet(String name) { return false; }
    public boolean hasPermission(String name) { return isOp(); }
    public boolean isOp() { return false; }
    public void setOp(boolean value) { }
}
