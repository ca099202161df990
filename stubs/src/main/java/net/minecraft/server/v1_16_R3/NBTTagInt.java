// Stand-in for Minecraft's NBTTagInt: an int NBT value.
package net.minecraft.server.v1_16_R3;

public class NBTTagInt extends NBTBase {
    final int data;

    private NBTTagInt(int data) { this.data = data; }
    /**
     * Always allocates here, while Minecraft hands out cached instances for small values.
     */
    public static NBTTagInt a(int data) { return new NBTTagInt(data); }
    @Override public NBTTagInt clone() { return this; }
    @Override public String toString() { return String.valueOf(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagInt && ((NBTTagInt) o).data == data; }
}
