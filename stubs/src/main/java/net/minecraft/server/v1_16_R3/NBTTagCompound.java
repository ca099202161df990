// Stand-in for Minecraft's NBTTagCompound: named NBT values (a small 1.16 method set).
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public boolean isEmpty() { return map.isEmpty(); }
    public NBTBase set(String key, NBTBase value) { return map.put(key, value); }
    public boolean hasKey(String key) { return map.containsKey(key); }
    public void setString(String key, String value) { map.put(key, NBTTagString.a(value)); }
    public String getString(String key) { return map.get(key) instanceof NBTTagString ? map.get(key).asString() : ""; }
    public void setInt(String key, int value) { map.put(key, NBTTagInt.a(value)); }
    /**
     * Not part of Minecraft's class; only int and string tags are copied, and values of any other
     * tag type are left out.
     */
    public Map<String, Object> toPlainMap() {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            if (v instanceof NBTTagInt) result.put(k, ((NBTTagInt) v).data);
            else if (v instanceof NBTTagString) result.put(k, v.asString());
        });
        return result;
    }
    @Override public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((k, v) -> copy.map.put(k, v.clone()));
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        map.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
