// Stand-in for ProtocolLib's EnumWrappers: the sound category of sound packets.
package com.comphenix.protocol.wrappers;

public abstract class EnumWrappers {
    public enum SoundCategory { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE }
}
