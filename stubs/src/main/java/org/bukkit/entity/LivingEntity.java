// Stand-in for Bukkit's LivingEntity: health, potion effects, killer.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
    void damage(double amount, Entity source);
    double getHealth();
    void setHealth(double health);
    @Deprecated double getMaxHealth();
    @Deprecated void setMaxHealth(double health);
    Player getKiller();
    boolean addPotionEffect(PotionEffect effect);
    Collection<PotionEffect> getActivePotionEffects();
    void setCanPickupItems(boolean pickup);
    boolean getCanPickupItems();
}
