// Stand-in for ProtocolLib's ProtocolLibrary: static access to the protocol manager.
package com.comphenix.protocol;

public class ProtocolLibrary {
    static ProtocolManager manager;
    public static ProtocolManager getProtocolManager() { return manager; }
}
