// Stand-in for WildStacker's StackedEntity: a mob that stands for a stack of mobs.
package com.bgsoftware.wildstacker.api.objects;

import org.bukkit.entity.LivingEntity;

public class StackedEntity {
    private final LivingEntity livingEntity;
    public StackedEntity(LivingEntity livingEntity) { this.livingEntity = livingEntity; }
    public LivingEntity getLivingEntity() { return livingEntity; }
}
