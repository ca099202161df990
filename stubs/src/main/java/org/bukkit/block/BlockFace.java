// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only these two faces exist here, unlike Bukkit's full set of faces with X and Z offsets.
     */
    UP(1), DOWN(-1);

    private final int modY;

    BlockFace(int modY) { this.modY = modY; }
    public int getModY() { return modY; }
}
