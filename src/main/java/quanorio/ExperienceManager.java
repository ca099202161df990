/*
 * Converts between a player's total experience points and Bukkit's level plus progress fraction,
 * using the vanilla per-level costs in forLevel and toNextLevel.
 */
package quanorio;

import org.bukkit.entity.Player;

public class ExperienceManager {

    private final Player player;

    public ExperienceManager(Player player) {
        this.player = player;
    }

    /** The player's total experience points: those of the full levels plus the progress bar. */
    public int getExperience() {
        int level = player.getLevel();
        // For example, level 2 at half a bar: forLevel(2) is 16 and toNextLevel(2) is 11, so the
        // total is 16 + round(5.5) = 22.
        return forLevel(level) + Math.round(player.getExp() * toNextLevel(level));
    }

    public void setExperience(int experience) {
        int level = 0;
        // Finds the highest level whose cost fits. 22 points stop at level 2 because forLevel(3)
        // is 27, which leaves a bar of 6/11.
        while (forLevel(level + 1) <= experience) {
            level++;
        }
        player.setLevel(level);
        player.setExp((float) (experience - forLevel(level)) / toNextLevel(level));
        player.setTotalExperience(experience);
    }

    // points needed to reach the level from zero (vanilla formulas)
    private static int forLevel(int level) {
        if (level <= 16) {
            return level * level + 6 * level;
        }
        if (level <= 31) {
            return (int) (2.5 * level * level - 40.5 * level + 360);
        }
        return (int) (4.5 * level * level - 162.5 * level + 2220);
    }

    private static int toNextLevel(int level) {
        if (level <= 15) {
            return 2 * level + 7;
        }
        if (level <= 30) {
            return 5 * level - 38;
        }
        return 9 * level - 158;
    }
}
