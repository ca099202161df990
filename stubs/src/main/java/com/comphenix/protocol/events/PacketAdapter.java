// Stand-in for ProtocolLib's PacketAdapter: a packet listener for given packet types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.Arrays;
import java.util.List;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    protected Plugin plugin;
    public final List<PacketType> types;
    public PacketAdapter(Plugin plugin, PacketType... types) { this.plugin = plugin; this.types = Arrays.asList(types); }
    public void onPacketSending(PacketEvent event) {}
}
