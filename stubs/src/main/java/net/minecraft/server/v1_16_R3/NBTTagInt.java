// Stand-in for Minecraft's net.minecraft.server.v1_16_R3.NBTTagInt: an int NBT value.
package net.minecraft.server.v1_16_R3;

public class NBTTagInt extends NBTBase {
    private final int data;

    private NBTTagInt(int data) { this.data = data; }
    public static NBTTagInt a(int data) { return new NBTTagInt(data); }

    public int asInt() { return data; }
    @Override public byte getTypeId() { return 3; }
    @Override public NBTTagInt clone() { return this; }
    @Override public String asString() { return String.valueOf(data); }
    @Override public String toString() { return String.valueOf(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagInt && ((NBTTagInt) o).data == data; }
    @Override public int hashCode() { return data; }
}
