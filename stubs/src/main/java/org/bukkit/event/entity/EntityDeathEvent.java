// Stand-in for Bukkit's EntityDeathEvent: a living entity dies with its drops.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();
    private final List<ItemStack> drops;

    /**
     * The dropped experience is discarded here, whereas Bukkit keeps it for getDroppedExp.
     */
    public EntityDeathEvent(final LivingEntity what, final List<ItemStack> drops, final int droppedExp) { super(what); this.drops = drops; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public List<ItemStack> getDrops() { return drops; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
