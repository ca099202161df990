/*
 * Follows one living entity from construction, checking it every 20 ticks and moving its chunk
 * ticket when it enters another chunk. The static map counts holders per chunk across all
 * instances, so a ticket is added for the first holder and removed with the last. Tracking stops
 * when the entity dies, when its owner points at another entity, or when setActive(false) runs.
 */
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
        if (entity.isDead() || owner.getLivingEntity() != entity) {
            setActive(false);
        } else {
            update();
        }
    }

    private void update() {
        Chunk current = entity.getLocation().getChunk();
        if (chunk != null && key(chunk).equals(key(current))) {
            return;
        }
        // The old ticket goes first, then the new one is taken. Moving from chunk 0,0 to 1,0
        // lowers the 0,0 count, dropping its ticket if the count reaches 0, then raises 1,0 from 0
        // to 1 and adds a ticket there.
        release();
        chunk = current;
        if (tickets.merge(key(current), 1, Integer::sum) == 1) {
            current.addPluginChunkTicket(Core.getInstance());
        }
    }

    private void release() {
        if (chunk != null && tickets.merge(key(chunk), -1, Integer::sum) == 0) {
            tickets.remove(key(chunk));
            chunk.removePluginChunkTicket(Core.getInstance());
        }
        chunk = null;
    }

    private static String key(Chunk chunk) {
        return chunk.getWorld().getName() + "," + chunk.getX() + "," + chunk.getZ();
    }

    public void setActive(boolean active) {
        // Only the first switch from active to inactive acts; later calls and setActive(true)
        // change nothing.
        if (this.active && !active) {
            this.active = false;
            cancel();
            // chunk tickets are changed on the main thread only
            if (Bukkit.isPrimaryThread()) {
                release();
            } else {
                Bukkit.getScheduler().runTask(Core.getInstance(), this::release);
            }
        }
    }
}
