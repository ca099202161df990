// Stand-in for CraftBukkit's CraftMetaSkull: a player head's meta with its owner.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Map;
import java.util.Objects;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.inventory.meta.SkullMeta;

@SerializableAs("ItemMeta")
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private String owner;

    CraftMetaSkull(CraftMetaItem meta) {
        super(meta);
        if (meta instanceof CraftMetaSkull) owner = ((CraftMetaSkull) meta).owner;
    }
    CraftMetaSkull(Map<String, Object> map) {
        super(map);
        Object value = map.get("skull-owner");
        if (value != null) owner = value.toString();
    }
    @Override String metaType() { return "SKULL"; }
    @Override boolean isEmpty() { return super.isEmpty() && owner == null; }
    /**
     * Only the name string is kept here, whereas CraftBukkit builds a GameProfile from the name.
     */
    @Override public boolean setOwner(String name) {
        if (name != null && name.length() > 16) return false;
        owner = name;
        return true;
    }
    @Override public CraftMetaSkull clone() { return (CraftMetaSkull) super.clone(); }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (owner != null) map.put("skull-owner", owner);
        return map;
    }
}
