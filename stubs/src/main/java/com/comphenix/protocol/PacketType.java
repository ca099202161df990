// Stand-in for ProtocolLib's PacketType: identifies a packet by name.
package com.comphenix.protocol;

public class PacketType {
    public static class Play { public static class Server { public static final PacketType NAMED_SOUND_EFFECT = new PacketType("NAMED_SOUND_EFFECT"); } }
    private final String name;
    public PacketType(String name) { this.name = name; }
    public String name() { return name; }
    @Override public String toString() { return name; }
}
