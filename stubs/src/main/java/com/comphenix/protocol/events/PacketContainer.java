// Stand-in for ProtocolLib's PacketContainer: a packet's typed fields held in memory, reached through StructureModifiers.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers.SoundCategory;
import org.bukkit.Sound;

public class PacketContainer {
    private final PacketType type;
    public final Class<?>[] types;
    public final Object[] defaults, values;
    public PacketContainer(PacketType type) {
        this.type = type;
        boolean sound = type == PacketType.Play.Server.NAMED_SOUND_EFFECT;
        // Only the named sound effect packet gets fields here and every other type has none,
        // whereas ProtocolLib exposes each packet's real fields.
        types = sound ? new Class<?>[] {String.class, Sound.class, SoundCategory.class, int.class, int.class, int.class, float.class, float.class} : new Class<?>[0];
        defaults = sound ? new Object[] {"", null, SoundCategory.MASTER, 0, 0, 0, 0f, 0f} : new Object[0];
        values = defaults.clone();
    }
    public PacketType getType() { return type; }
    /**
     * Returns the container itself, whereas ProtocolLib returns the wrapped server packet.
     */
    public Object getHandle() { return this; }
    public StructureModifier<Object> getModifier() { return new StructureModifier<>(this, Object.class); }
    public StructureModifier<String> getStrings() { return new StructureModifier<>(this, String.class); }
    public StructureModifier<Integer> getIntegers() { return new StructureModifier<>(this, int.class); }
    public StructureModifier<Float> getFloat() { return new StructureModifier<>(this, float.class); }
    public StructureModifier<SoundCategory> getSoundCategories() { return new StructureModifier<>(this, SoundCategory.class); }
    public StructureModifier<Sound> getSoundEffects() { return new StructureModifier<>(this, Sound.class); }
    public PacketContainer deepClone() {
        PacketContainer copy = new PacketContainer(type);
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }
    @Override public String toString() {
        if (types.length == 0) return type.name();
        Object effect = values[1];
        return type.name() + " sound=" + values[0] + (effect == null ? "" : " effect=" + effect) + " category=" + values[2] + " at "
            + (int) values[3] / 8.0 + " " + (int) values[4] / 8.0 + " " + (int) values[5] / 8.0 + " volume=" + values[6] + " pitch=" + values[7];
    }
}
