/*
 * Holds one custom entity model. The constructor reads health, hostility, spawner type name, the
 * sound flag and the named parts from a YAML config. applyConfiguration then loads animation
 * frames, each a map from part name to PartProperty, and keeps only the parts the model declares.
 * Parts and frames keep the key order of their file through LinkedHashMap and ArrayList, so frame
 * index i is the i-th key under "frames".
 */
package quanorio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;

/** One custom entity model, read from a file of the entities folder; a file of the animations folder adds its frames. */
public class EntityBase {

    private final String name;
    private final double maxHealth;
    private final boolean hostile;
    private final String typeName;
    private final boolean defaultSounds;
    /**
     * Insertion-ordered, so parts come back in the order the file lists them.
     */
    private final LinkedHashMap<String, PartProperty> parts = new LinkedHashMap<>();

    /**
     * Stays empty until applyConfiguration runs; an empty list is what makes isAnimated false.
     */
    private final List<LinkedHashMap<String, PartProperty>> frames = new ArrayList<>();
    private int frameDelay;
    private boolean movementAnimated;

    public EntityBase(String name, FileConfiguration config) {
        this.name = name;
        // A missing health gives 20.0. A missing hostile or default-sounds gives false, which is
        // Bukkit's default for getBoolean.
        this.maxHealth = config.getDouble("health", 20.0);
        this.hostile = config.getBoolean("hostile");
        // May be null; getEntityType then falls back to the base mob.
        this.typeName = config.getString("type");
        this.defaultSounds = config.getBoolean("default-sounds");
        // The file must have a parts section, because getKeys is called on it with no null check.
        ConfigurationSection section = config.getConfigurationSection("parts");
        for (String part : section.getKeys(false)) {
            parts.put(part, new PartProperty(part, section.getString(part)));
        }
    }

    public void applyConfiguration(FileConfiguration config) {
        // A missing frame-delay gives 2.
        frameDelay = config.getInt("frame-delay", 2);
        movementAnimated = config.getBoolean("movement-only");
        // Cleared first, so calling this again replaces the frames instead of adding to them.
        frames.clear();
        ConfigurationSection section = config.getConfigurationSection("frames");
        // The same precondition applies here: the frames section must exist, and each key under it
        // must itself be a section.
        for (String frameKey : section.getKeys(false)) {
            ConfigurationSection frameSection = section.getConfigurationSection(frameKey);
            LinkedHashMap<String, PartProperty> frame = new LinkedHashMap<>();
            for (String part : frameSection.getKeys(false)) {
                // A frame entry for a part the model lacks is dropped. For example, a frame
                // listing head and tail keeps only head when the parts have no tail.
                if (parts.containsKey(part)) {
                    frame.put(part, new PartProperty(part, frameSection.getString(part)));
                }
            }
            frames.add(frame);
        }
    }

    public String getName() {
        return name;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public boolean isHostile() {
        return hostile;
    }

    /** The vanilla type named for its spawner, or null. */
    public String getTypeName() {
        return typeName;
    }

    /** The vanilla type its spawner shows; the base mob (a silverfish) when none is named. */
    public EntityType getEntityType() {
        EntityType type = EntityNameMatcher.match(typeName);
        // EntityNameMatcher returns null both for a null name and for an unknown one, so either
        // case ends at SILVERFISH.
        return type != null ? type : EntityType.SILVERFISH;
    }

    /** True when the base mob's own sounds are kept. */
    public boolean hasDefaultSounds() {
        return defaultSounds;
    }

    public LinkedHashMap<String, PartProperty> getParts() {
        return parts;
    }

    public boolean isAnimated() {
        return !frames.isEmpty();
    }

    public boolean isMovementAnimated() {
        return movementAnimated;
    }

    public int getFrameDelay() {
        return frameDelay;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public LinkedHashMap<String, PartProperty> getFrame(int index) {
        // The index must be from 0 to getFrameCount() - 1; outside that range ArrayList throws
        // IndexOutOfBoundsException.
        return frames.get(index);
    }
}
