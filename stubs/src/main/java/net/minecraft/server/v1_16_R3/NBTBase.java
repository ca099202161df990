// Stand-in for Minecraft's net.minecraft.server.v1_16_R3.NBTBase: the base of every NBT value.
package net.minecraft.server.v1_16_R3;

public abstract class NBTBase {
    public abstract byte getTypeId();
    public abstract NBTBase clone();
    public String asString() { return toString(); }
}
