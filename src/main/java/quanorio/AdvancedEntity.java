/*
 * Resolves an entity name to an EntityBase from the core entity handler or, failing that, to a
 * vanilla EntityType matched from the name. It also holds optional drops. The name getters prefer
 * the EntityBase whenever one was found.
 */
package quanorio;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.EntityType;

public class AdvancedEntity {

    private String entityName;

    private EntityType entityType;

    private EntityBase entityBase;

    private EntityDrops drops;

    public static int flag;

    /**
     * If neither lookup succeeds, entityType and entityName both stay null, so hasEntityType()
     * tells whether the name was recognised at all.
     */
    public AdvancedEntity(String entityName) {
        entityBase = Core.getEntityHandler().findEntity(entityName);
        if (entityBase != null) {
            entityType = entityBase.getEntityType();
            this.entityName = entityBase.getName();
        } else {
            entityType = EntityNameMatcher.match(entityName);
            if (entityType != null) {
                this.entityName = entityType.name();
            }
        }
    }

    public String getDisplayName() {
        String string;
        if (!hasEntityBase()) {
            string = entityType.name();
        } else {
            return entityBase.getName();
        }
        // Turns a vanilla constant into readable text, for example ZOMBIE_VILLAGER becomes "zombie
        // villager" and then "Zombie villager"; only the first letter is capitalised.
        return StringUtils.capitalize(string.toLowerCase().replaceAll("_", " "));
    }

    public boolean hasEntityType() {
        return entityType != null;
    }

    public boolean hasEntityBase() {
        return entityBase != null;
    }

    public EntityBase getEntityBase() {
        return entityBase;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public String getName() {
        if (entityBase != null)
            return entityBase.getName();
        return entityName;
    }

    public void setDrops(EntityDrops drops) {
        this.drops = drops;
    }

    public EntityDrops getDrops() {
        return drops;
    }
}
