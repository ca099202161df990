// Stand-in for ProtocolLib's StructureModifier: reads and writes the packet fields of one type, by index.
package com.comphenix.protocol.reflect;

import com.comphenix.protocol.events.PacketContainer;
import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final PacketContainer packet;
    private final List<Integer> fields = new ArrayList<>();
    public StructureModifier(PacketContainer packet, Class<?> type) {
        this.packet = packet;
        for (int i = 0; i < packet.types.length; i++) if (type == Object.class || packet.types[i] == type) fields.add(i);
    }
    /**
     * An index past the fields of this type throws IndexOutOfBoundsException here, where
     * ProtocolLib throws FieldAccessException.
     */
    @SuppressWarnings("unchecked") public T read(int index) { return (T) packet.values[fields.get(index)]; }
    public StructureModifier<T> write(int index, T value) { packet.values[fields.get(index)] = value; return this; }
    public StructureModifier<T> writeDefaults() { for (int i : fields) packet.values[i] = packet.defaults[i]; return this; }
}
