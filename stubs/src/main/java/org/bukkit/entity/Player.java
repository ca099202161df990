// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    boolean isSneaking();
    float getExp();
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    void setTotalExperience(int exp);
}
