// Stand-in for Minecraft's net.minecraft.server.v1_16_R3.NBTTagCompound: named NBT values (a small 1.16 method set).
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public NBTTagCompound() { }

    public Set<String> getKeys() { return map.keySet(); }
    public int e() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }
    public NBTBase set(String key, NBTBase value) { return map.put(key, value); }
    public NBTBase get(String key) { return map.get(key); }
    public boolean hasKey(String key) { return map.containsKey(key); }
    public void remove(String key) { map.remove(key); }

    public void setString(String key, String value) { map.put(key, NBTTagString.a(value)); }
    public String getString(String key) {
        NBTBase base = map.get(key);
        return base instanceof NBTTagString ? base.asString() : "";
    }
    public void setInt(String key, int value) { map.put(key, NBTTagInt.a(value)); }
    public int getInt(String key) {
        NBTBase base = map.get(key);
        return base instanceof NBTTagInt ? ((NBTTagInt) base).asInt() : 0;
    }
    public void setBoolean(String key, boolean value) { setInt(key, value ? 1 : 0); }
    public boolean getBoolean(String key) { return getInt(key) != 0; }
    public NBTTagCompound getCompound(String key) {
        NBTBase base = map.get(key);
        return base instanceof NBTTagCompound ? (NBTTagCompound) base : new NBTTagCompound();
    }
    /** Copies every value of the other compound into this one (1.16's "a(NBTTagCompound)" merge). */
    public NBTTagCompound a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> entry : other.map.entrySet()) {
            NBTBase value = entry.getValue();
            if (value instanceof NBTTagCompound && map.get(entry.getKey()) instanceof NBTTagCompound) {
                ((NBTTagCompound) map.get(entry.getKey())).a((NBTTagCompound) value);
            } else {
                map.put(entry.getKey(), value.clone());
            }
        }
        return this;
    }

    /** Stand-in helper for YAML: string and int entries as plain values, nested compounds as maps. */
    public Map<String, Object> toPlainMap() {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
            NBTBase value = entry.getValue();
            if (value instanceof NBTTagInt) result.put(entry.getKey(), ((NBTTagInt) value).asInt());
            else if (value instanceof NBTTagString) result.put(entry.getKey(), value.asString());
        }
        return result;
    }

    @Override public byte getTypeId() { return 10; }
    @Override public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) copy.map.put(entry.getKey(), entry.getValue().clone());
        return copy;
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
