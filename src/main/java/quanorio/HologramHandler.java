/*
 * Abstraction over hologram plugins, keyed by Location: create with text lines, replace the lines,
 * or remove.
 */
package quanorio;

import org.bukkit.Location;

public interface HologramHandler
{
    void createHologram(final Location location, final String... strings);
    
    void removeHologram(final Location location);
    
    void updateHologram(final Location location, final String... strings);
}
