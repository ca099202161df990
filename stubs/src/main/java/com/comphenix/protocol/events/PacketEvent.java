// Stand-in for ProtocolLib's PacketEvent: one packet on its way to a player; listeners may change or cancel it.
package com.comphenix.protocol.events;

import org.bukkit.event.Cancellable;

public class PacketEvent implements Cancellable {
    private final PacketContainer packet;
    private boolean cancel;
    public PacketEvent(PacketContainer packet) { this.packet = packet; }
    public PacketContainer getPacket() { return packet; }
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
