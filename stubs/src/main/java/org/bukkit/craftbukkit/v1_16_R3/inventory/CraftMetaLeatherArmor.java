// Stand-in for CraftBukkit's CraftMetaLeatherArmor: leather armour meta with its colour.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.Map;
import org.bukkit.Color;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.inventory.meta.LeatherArmorMeta;

@SerializableAs("ItemMeta")
public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    private static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
    private Color color = DEFAULT_LEATHER_COLOR;

    CraftMetaLeatherArmor(CraftMetaItem meta) {
        super(meta);
        if (meta instanceof CraftMetaLeatherArmor) color = ((CraftMetaLeatherArmor) meta).color;
    }
    CraftMetaLeatherArmor(Map<String, Object> map) {
        super(map);
        Object value = map.get("color");
        if (value instanceof Color) color = (Color) value;
        else if (value instanceof Number) color = Color.fromRGB(((Number) value).intValue());
    }
    @Override String metaType() { return "LEATHER_ARMOR"; }
    @Override boolean isEmpty() { return super.isEmpty() && DEFAULT_LEATHER_COLOR.equals(color); }
    @Override public void setColor(Color color) { this.color = color == null ? DEFAULT_LEATHER_COLOR : color; }
    @Override public CraftMetaLeatherArmor clone() { return (CraftMetaLeatherArmor) super.clone(); }
    @Override public boolean equals(Object o) { return super.equals(o) && color.equals(((CraftMetaLeatherArmor) o).color); }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (!DEFAULT_LEATHER_COLOR.equals(color)) map.put("color", color);
        return map;
    }
}
