/*
 * Only a nested holder for one shared static int flag, with no behaviour.
 */
package quanorio;

public class ChunkPacketProcessor {

    public static class ChunkOffsets {

        public static int flag;
    }
}
