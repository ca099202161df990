/*
 * Wraps a ProtocolLib PacketContainer whose type is checked once at construction. The container is
 * then handed to the protocol manager to send to one player, broadcast, or process as if a player
 * had sent it. Error messages come from the strings array filled by the static initializer.
 */
package quanorio;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.google.common.base.Objects;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public abstract class AbstractPacket
{
    /**
     * Protected so subclasses can work on the wrapped packet; it is assigned only in the
     * constructor, after the type check.
     */
    protected PacketContainer handle;
    private static final String[] strings;
    
    protected AbstractPacket(final PacketContainer handle, final PacketType type) {
        if (!(ChunkPacketProcessor.ChunkOffsets.flag != 0)) {
            if (handle == null) {
                throw new IllegalArgumentException(AbstractPacket.strings[3]);
            }
        }
        // Guava's Objects.equal treats two nulls as equal; a mismatch throws, with the container's
        // handle and the expected type in the message.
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
            // sendServerPacket declares InvocationTargetException, which is rethrown unchecked so
            // callers need not handle it.
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, this.getHandle());
        }
        catch (final InvocationTargetException ex) {
            throw new RuntimeException(AbstractPacket.strings[2], ex);
        }
    }
    
    public void broadcast() {
        // ProtocolLib sends this to every online player.
        ProtocolLibrary.getProtocolManager().broadcastServerPacket(this.getHandle());
    }
    
    @Deprecated
    public void receiveLegacy(final Player player) {
        try {
            // Makes the same call as receivePacket and differs only in the error message; the
            // server processes the packet as though the player had sent it.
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
        // Fills five slots: the first call returns the next free index and the second continues
        // from it.
        int index = decodeInto(decoded, 0, "#\025MY\023)\026\022\021@R\025+S@\004BT\0278BN\035#\025MY\023)\026\022\021@R\025+S@\030FP\035>O@\004BT\0278BN\032#\025MY\023)\026\023\021MS\134.S\022\002FE\134-W\003\037FCR", '\u0016');
        decodeInto(decoded, index, "0\025@\134\031)\026\010\025MS\0208\026\003\025MY\023)\026\002\021\003y)\021zN\031@\035P\027\0222B@\025\003G\035>]\005\000\003X\032}B\031\004F\027", '\u001d');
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
            // The first segment's length is firstLength, and each later length is the single char
            // right after the previous segment; the loop ends once position reaches the end of the
            // data.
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
            // Each char is XORed with one of seven key values picked by i % 7, and this table
            // differs from the other classes' tables, so these strings decode only with this
            // routine.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
