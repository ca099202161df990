package quanorio;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.google.common.base.Objects;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public abstract class AbstractPacket
{
    protected PacketContainer handle;
    private static final String[] strings;
    
    protected AbstractPacket(final PacketContainer handle, final PacketType type) {
        if (!(ChunkPacketProcessor.ChunkOffsets.flag != 0)) {
            if (handle == null) {
                throw new IllegalArgumentException(AbstractPacket.strings[3]);
            }
        }
        if (!Objects.equal(handle.getType(), type)) {
            throw new IllegalArgumentException(handle.getHandle() + AbstractPacket.strings[4] + type);
        }
        this.handle = handle;
    }
    
    public PacketContainer getHandle() {
        return this.handle;
    }
    
    public void sendTo(final Player player) {
        try {
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, this.getHandle());
        }
        catch (final InvocationTargetException ex) {
            throw new RuntimeException(AbstractPacket.strings[2], ex);
        }
    }
    
    public void broadcast() {
        ProtocolLibrary.getProtocolManager().broadcastServerPacket(this.getHandle());
    }
    
    @Deprecated
    public void receiveLegacy(final Player player) {
        try {
            ProtocolLibrary.getProtocolManager().recieveClientPacket(player, this.getHandle());
        }
        catch (final Exception ex) {
            throw new RuntimeException(AbstractPacket.strings[1], ex);
        }
    }
    
    public void receivePacket(final Player player) {
        try {
            ProtocolLibrary.getProtocolManager().recieveClientPacket(player, this.getHandle());
        }
        catch (final Exception ex) {
            throw new RuntimeException(AbstractPacket.strings[0], ex);
        }
    }
    
    static {
        final String[] decoded = new String[5];
        int index = decodeInto(decoded, 0, "", '\u0016');
        decodeInto(decoded, index, "", '\u001d');
        strings = decoded;
    }

    /**
     * Decode a sequence of length-prefixed segments into the target array
     * 
     * @return Next free index in the target array
     */
    private static int decodeInto(final String[] target, int index, final String data, final char firstLength) {
        char segmentLength = firstLength;
        int position = -1;
        while (true) {
            position++;
            target[index++] = decode(data.substring(position, position + segmentLength));
            if ((position += segmentLength) >= data.length()) {
                return index;
            }
            segmentLength = data.charAt(position);
        }
    }

    private static String decode(final String segment) {
        final char[] chars = segment.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 55;
                    break;
                case 4:
                    key = 124;
                    break;
                case 5:
                    key = 93;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
