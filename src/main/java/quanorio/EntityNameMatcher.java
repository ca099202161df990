package quanorio;

import org.bukkit.entity.EntityType;

public class EntityNameMatcher {

    /** The entity type for a mob name (any case, spaces or underscores), or null. */
    public static EntityType match(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.replace(" ", "").replace("_", "");
        for (EntityType type : EntityType.values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(wanted)) {
                return type;
            }
        }
        return null;
    }
}
