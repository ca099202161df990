// Stand-in for Minecraft's NBTBase: the base of every NBT value.
package net.minecraft.server.v1_16_R3;

public abstract class NBTBase {
    public abstract NBTBase clone();
    public String asString() { return toString(); }
}
