// Stand-in for CraftBukkit's CraftMob (and CraftSilverfish, CraftMonster): a mob with a target.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;

public class CraftMob extends CraftLivingEntity implements Mob {
    private LivingEntity target;

    public CraftMob(CraftWorld world, EntityType type, Location location) { super(world, type, location); }
    public void setTarget(LivingEntity target) { this.target = target; }
    public LivingEntity getTarget() { return target; }

    public static class Silverfish extends CraftMob implements org.bukkit.entity.Silverfish {
        public Silverfish(CraftWorld w, EntityType t, Location l) { super(w, t, l); }
    }

    public static class Monster extends CraftMob implements org.bukkit.entity.Monster {
        public Monster(CraftWorld w, EntityType t, Location l) { super(w, t, l); }
    }
}
