// Stand-in for ProtocolLib's ProtocolManager: a sent packet passes through the listeners of its type, then is printed.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProtocolManager {
    final List<PacketAdapter> listeners = new ArrayList<>();
    public void addPacketListener(PacketAdapter listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException { send(receiver, packet); }
    public PacketEvent send(Player receiver, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet);
        for (PacketAdapter listener : listeners) if (listener.types.contains(packet.getType())) listener.onPacketSending(event);
        System.out.println("[ProtocolLib] " + (event.isCancelled() ? packet.getType().name() + " to " + receiver.getName() + " cancelled" : "-> " + receiver.getName() + ": " + event.getPacket()));
        return event;
    }
    public void broadcastServerPacket(PacketContainer packet) { for (Player player : Bukkit.getOnlinePlayers()) send(player, packet.deepClone()); }
    /**
     * Only prints here, whereas ProtocolLib passes the packet on as if the client had sent it.
     */
    public void recieveClientPacket(Player sender, PacketContainer packet) { System.out.println("[ProtocolLib] <- " + sender.getName() + ": " + packet); }
}
