package quanorio;

import org.bukkit.entity.EntityType;

public class EntityNameMatcher {

    /** The entity type for a mob name (any case, spaces or underscores), or null. */
    public static EntityType match(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.trim().replace(' ', '_');
        if (wanted.isEmpty()) {
            return null;
        }
        for (EntityType type : EntityType.values()) {
            if (type.name().equalsIgnoreCase(wanted)) {
                return type;
            }
        }
        String compact = wanted.replace("_", "");
        for (EntityType type : EntityType.values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(compact)) {
                return type;
            }
        }
        return null;
    }
}
