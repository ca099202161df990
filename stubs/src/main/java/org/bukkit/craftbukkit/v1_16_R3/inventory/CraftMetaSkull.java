// Stand-in for CraftBukkit's org.bukkit.craftbukkit.v1_16_R3.inventory.CraftMetaSkull: a player head's meta with its owner.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Map;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.inventory.meta.SkullMeta;

@SerializableAs("ItemMeta")
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private String owner;

    CraftMetaSkull(CraftMetaItem meta) {
        super(meta);
        if (meta instanceof CraftMetaSkull) this.owner = ((CraftMetaSkull) meta).owner;
    }

    CraftMetaSkull(Map<String, Object> map) {
        super(map);
        Object value = map.get("skull-owner");
        if (value != null) owner = value.toString();
    }

    @Override String metaType() { return "SKULL"; }
    @Override boolean isEmpty() { return super.isEmpty() && owner == null; }
    @Override public boolean hasOwner() { return owner != null; }
    @Override public String getOwner() { return owner; }
    @Override public boolean setOwner(String name) {
        if (name != null && name.length() > 16) return false;
        this.owner = name;
        return true;
    }
    @Override public OfflinePlayer getOwningPlayer() { return owner == null ? null : Bukkit.getOfflinePlayer(owner); }
    @Override public boolean setOwningPlayer(OfflinePlayer player) { this.owner = player == null ? null : player.getName(); return true; }
    @Override public CraftMetaSkull clone() { return (CraftMetaSkull) super.clone(); }
    @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }
    @Override public int hashCode() { return 31 * super.hashCode() + Objects.hashCode(owner); }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (owner != null) map.put("skull-owner", owner);
        return map;
    }
}
