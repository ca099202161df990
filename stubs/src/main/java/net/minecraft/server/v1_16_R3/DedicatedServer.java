// Stand-in for Minecraft's net.minecraft.server.v1_16_R3.DedicatedServer: the server object CraftServer.getServer() returns (its package names the NMS version).
package net.minecraft.server.v1_16_R3;

public class DedicatedServer {
    public String getVersion() { return "1.16.5"; }
}
