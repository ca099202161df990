// Stand-in for Minecraft's NBTTagString: a string NBT value.
package net.minecraft.server.v1_16_R3;

public class NBTTagString extends NBTBase {
    private final String data;

    /**
     * Null becomes "" here, whereas Minecraft's a(String) rejects null with an exception.
     */
    private NBTTagString(String data) { this.data = data == null ? "" : data; }
    public static NBTTagString a(String data) { return new NBTTagString(data); }
    @Override public NBTTagString clone() { return this; }
    @Override public String asString() { return data; }
    @Override public String toString() { return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data); }
}
