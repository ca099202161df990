// Stand-in for CraftBukkit's CraftWorld: block types (AIR by default), spawner data and entities in memory; spawns call the spawn events.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftCreatureSpawner.Tile;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftMob;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final Map<CraftBlock, Material> blocks = new HashMap<>();
    public final Map<CraftBlock, Tile> spawners = new HashMap<>();
    private final Map<Integer, CraftEntity> entities = new LinkedHashMap<>();
    final Set<List<Object>> tickets = new HashSet<>();
    /**
     * Seeded with 0, so spawn yaws, spawner delays and drop offsets come out the same on every
     * run; CraftBukkit draws them from the world's own random.
     */
    private final Random random = new Random(0);

    public CraftWorld(String name) { this.name = name; }

    /**
     * A block that was never set reads as AIR in this stub, while CraftBukkit reads the type from
     * the generated or loaded chunk.
     */
    public Material getType(CraftBlock b) { return blocks.getOrDefault(b, Material.AIR); }
    public void setType(CraftBlock b, Material type) {
        Material old = getType(b);
        if (type.isAir()) blocks.remove(b); else blocks.put(b, type);
        if (old == type) return;
        if (type == Material.SPAWNER) spawners.put(b, new Tile()); else spawners.remove(b);
    }
    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    /**
     * Loads nothing and builds a new chunk object on each call, while CraftBukkit's getChunkAt
     * loads or generates the chunk first.
     */
    public Chunk getChunkAt(Location l) { return new CraftChunk(this, l.getBlockX() >> 4, l.getBlockZ() >> 4); }

    public void save(java.io.File file) throws java.io.IOException {
        YamlConfiguration yaml = new YamlConfiguration();
        blocks.forEach((b, type) -> {
            String key = "blocks." + b.x() + "," + b.y() + "," + b.z();
            Tile tile = spawners.get(b);
            if (tile == null) { yaml.set(key, type.name()); return; }
            yaml.set(key + ".type", type.name());
            yaml.set(key + ".spawns", tile.type.name());
            yaml.set(key + ".delay", tile.delay);
            yaml.set(key + ".min-delay", tile.min);
            yaml.set(key + ".max-delay", tile.max);
        });
        yaml.save(file);
    }
    public void load(java.io.File file) {
        ConfigurationSection section = YamlConfiguration.loadConfiguration(file).getConfigurationSection("blocks");
        if (section == null) return;
        for (String key : section.getKeys(false)) {
            String[] xyz = key.split(",");
            CraftBlock b = new CraftBlock(this, Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            ConfigurationSection s = section.getConfigurationSection(key);
            setType(b, Material.valueOf(s == null ? section.getString(key) : s.getString("type")));
            Tile tile = spawners.get(b);
            if (s == null || tile == null) continue;
            tile.type = EntityType.valueOf(s.getString("spawns", "PIG"));
            tile.delay = s.getInt("delay", tile.delay);
            tile.min = s.getInt("min-delay", tile.min);
            tile.max = s.getInt("max-delay", tile.max);
        }
    }

    public boolean hasEntity(CraftEntity e) { return entities.get(e.getEntityId()) == e; }
    public void removeEntity(CraftEntity e) { entities.remove(e.getEntityId()); }
    public void moveEntityIn(CraftEntity e) { entities.put(e.getEntityId(), e); }
    public CraftEntity getEntityById(int id) { return entities.get(id); }

    /** Adds an entity as a server does: CreatureSpawnEvent or ItemSpawnEvent first; a cancelled one is not added. */
    public boolean addEntity(CraftEntity entity, SpawnReason reason) {
        EntitySpawnEvent event = entity instanceof Item i ? new ItemSpawnEvent(i)
            : entity instanceof LivingEntity l && !(entity instanceof Player) ? new CreatureSpawnEvent(l, reason) : null;
        if (event != null) {
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) entity.setDead();
        }
        if (entity.isDead()) return false;
        moveEntityIn(entity);
        return true;
    }
    public CraftEntity createEntity(Location l, EntityType type) {
        Class<?> kind = type.getEntityClass();
        if (kind == null || type == EntityType.PLAYER || type == EntityType.DROPPED_ITEM) throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        if (kind == ArmorStand.class) return new CraftArmorStand(this, l);
        if (kind == Silverfish.class) return new CraftMob.Silverfish(this, type, l);
        if (org.bukkit.entity.Monster.class.isAssignableFrom(kind)) return new CraftMob.Monster(this, type, l);
        return type.isAlive() ? new CraftMob(this, type, l) : new CraftEntity(this, type, l);
    }
    public Entity spawnEntity(Location l, EntityType type, SpawnReason reason) {
        CraftEntity entity = createEntity(l, type);
        addEntity(entity, reason);
        return entity;
    }
    public Entity spawnEntity(Location l, EntityType type) { return spawnEntity(l, type, SpawnReason.CUSTOM); }
    public <T extends Entity> T spawn(Location l, Class<T> clazz) {
        for (EntityType type : EntityType.values()) {
            if (type.getEntityClass() == clazz && type.isSpawnable()) return clazz.cast(spawnEntity(l, type));
        }
        throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
    }
    /** One spawn of a spawner as a server does it: SpawnerSpawnEvent, the entity is added (SPAWNER), the delay restarts. */
    public Entity spawnFromSpawner(Block block) {
        CraftBlock b = (CraftBlock) block;
        if (spawners.get(b) == null) return null;
        Location at = new Location(this, b.x() + 0.5, b.y() + 1, b.z() + 0.5, random.nextFloat() * 360F, 0);
        CraftEntity entity = createEntity(at, spawners.get(b).type);
        SpawnerSpawnEvent event = new SpawnerSpawnEvent(entity, (CreatureSpawner) b.getState());
        Bukkit.getPluginManager().callEvent(event);
        boolean added = false;
        if (!event.isCancelled()) added = addEntity(entity, SpawnReason.SPAWNER);
        else entity.setDead();
        Tile now = spawners.get(b);
        if (now != null) now.delay = now.max - now.min <= 0 ? now.min : now.min + random.nextInt(now.max - now.min);
        return added ? entity : null;
    }
    public Item dropItem(Location l, ItemStack item) {
        if (item == null || item.getType().isAir()) throw new IllegalArgumentException("Cannot drop an empty item");
        CraftItem entity = new CraftItem(this, l, item);
        addEntity(entity, SpawnReason.CUSTOM);
        return entity;
    }
    public Item dropItemNaturally(Location l, ItemStack item) {
        double xs = random.nextFloat() * 0.5F + 0.25D, ys = random.nextFloat() * 0.5F + 0.25D, zs = random.nextFloat() * 0.5F + 0.25D;
        Location at = l.clone();
        at.setX(Math.floor(at.getX()) + xs);
        at.setY(Math.floor(at.getY()) + ys);
        at.setZ(Math.floor(at.getZ()) + zs);
        return dropItem(at, item);
    }
    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }
    public void tick() { for (CraftEntity e : new ArrayList<>(entities.values())) e.tick(); }

    public String getName() { return name; }
    /**
     * Derived from the name alone, so two worlds with the same name share a UUID; CraftBukkit
     * keeps a UUID stored with each world's files.
     */
    public UUID getUID() { return UUID.nameUUIDFromBytes(("world:" + name).getBytes()); }
    /**
     * A fixed point, while CraftBukkit returns the spawn point set for the world.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
    /**
     * Does nothing in this stub, while CraftBukkit sends the particles to players in the world.
     */
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) { }
    public Spigot spigot() { return new Spigot(); }
}
