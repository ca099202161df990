// Stand-in for the ProtocolLib plugin: sets up the in-memory protocol manager.
package com.comphenix.protocol;

public class ProtocolLib extends org.bukkit.plugin.java.JavaPlugin {
    @Override public void onEnable() { ProtocolLibrary.manager = new ProtocolManager(); }
    @Override public void onDisable() { ProtocolLibrary.manager.listeners.clear(); }
}
