// Stand-in for Minecraft's DedicatedServer.
package net.minecraft.server.v1_16_R3;

public class DedicatedServer {
}
