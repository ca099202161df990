package quanorio;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

/** Keeps the chunk of a custom entity loaded (a plugin chunk ticket) so its parts stay together. */
public class ChunkUnloadCustomMobs extends BukkitRunnable {

    // how many custom entities hold a ticket on each chunk
    private static final HashMap<String, Integer> tickets = new HashMap<>();

    private final LivingEntity entity;
    private final CustomEntity owner;
    private Chunk chunk;
    private boolean active = true;

    public ChunkUnloadCustomMobs(LivingEntity entity, CustomEntity owner) {
        this.entity = entity;
        this.owner = owner;
        update();
        runTaskTimer(Core.getInstance(), 20L, 20L);
    }

    @Override
    public void run() {
        if (!active) {
            return;
        }
        if (entity.isDead() || owner.getLivingEntity() != entity) {
            setActive(false);
            return;
        }
        update();
    }

    private void update() {
        Chunk current = entity.getLocation().getChunk();
        if (chunk != null && key(chunk).equals(key(current))) {
            return;
        }
        release();
        chunk = current;
        String key = key(current);
        int count = tickets.getOrDefault(key, 0);
        if (count == 0) {
            current.addPluginChunkTicket(Core.getInstance());
        }
        tickets.put(key, count + 1);
    }

    private void release() {
        if (chunk == null) {
            return;
        }
        String key = key(chunk);
        int count = tickets.getOrDefault(key, 0) - 1;
        if (count <= 0) {
            tickets.remove(key);
            chunk.removePluginChunkTicket(Core.getInstance());
        } else {
            tickets.put(key, count);
        }
        chunk = null;
    }

    private static String key(Chunk chunk) {
        return chunk.getWorld().getName() + "," + chunk.getX() + "," + chunk.getZ();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (!active) {
            try {
                cancel();
            } catch (IllegalStateException ignored) {
                // not scheduled
            }
            // chunk tickets are changed on the main thread only
            if (Bukkit.isPrimaryThread()) {
                release();
            } else {
                Bukkit.getScheduler().runTask(Core.getInstance(), this::release);
            }
        }
    }
}
