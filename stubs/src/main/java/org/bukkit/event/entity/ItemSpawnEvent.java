// Stand-in for Bukkit's ItemSpawnEvent: a dropped item appears in a world.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemSpawnEvent extends EntitySpawnEvent {
    public ItemSpawnEvent(final Item spawnee) { super(spawnee); }
    @Override public Item getEntity() { return (Item) entity; }
}
