// Stand-in for the Bukkit API's org.bukkit.event.world.ChunkUnloadEvent: a chunk is unloaded.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.HandlerList;

public class ChunkUnloadEvent extends ChunkEvent {
    private static final HandlerList handlers = new HandlerList();
    private boolean saveChunk;

    public ChunkUnloadEvent(final Chunk chunk) { this(chunk, true); }
    public ChunkUnloadEvent(Chunk chunk, boolean save) { super(chunk); this.saveChunk = save; }
    public boolean isSaveChunk() { return saveChunk; }
    public void setSaveChunk(boolean saveChunk) { this.saveChunk = saveChunk; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
