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
        return getExperienceForLevel(level) + Math.round(player.getExp() * getExperienceToNextLevel(level));
    }

    /** Sets the player's total experience points, recomputing level and progress. */
    public void setExperience(int experience) {
        int amount = Math.max(0, experience);
        int level = 0;
        while (getExperienceForLevel(level + 1) <= amount) {
            level++;
        }
        int rest = amount - getExperienceForLevel(level);
        player.setLevel(level);
        player.setExp((float) rest / (float) getExperienceToNextLevel(level));
        player.setTotalExperience(amount);
    }

    /** Points needed to reach the given level from zero (vanilla formulas). */
    public static int getExperienceForLevel(int level) {
        if (level <= 16) {
            return level * level + 6 * level;
        }
        if (level <= 31) {
            return (int) (2.5 * level * level - 40.5 * level + 360);
        }
        return (int) (4.5 * level * level - 162.5 * level + 2220);
    }

    /** Points needed to go from the given level to the next one. */
    public static int getExperienceToNextLevel(int level) {
        if (level <= 15) {
            return 2 * level + 7;
        }
        if (level <= 30) {
            return 5 * level - 38;
        }
        return 9 * level - 158;
    }
}
