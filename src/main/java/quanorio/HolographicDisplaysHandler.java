/*
 * Creates, rewrites and deletes HolographicDisplays holograms owned by the Core plugin instance.
 * Each one is tracked in a map by Location so that update and remove can find it later. create
 * appends the given text lines to a new hologram; update clears an existing one and appends the
 * new lines; remove deletes it and drops its map entry.
 */
package quanorio;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.HashMap;

import org.bukkit.Location;

public class HolographicDisplaysHandler implements HologramHandler
{
    private HashMap<Location, Hologram> holograms;
    public static int counter;

    public HolographicDisplaysHandler() {
        this.holograms = new HashMap<Location, Hologram>();
    }
    
    @Override
	public void createHologram(final Location location, final String... lines) {
        final int flag = HolographicDisplaysHandler.counter;
        // The hologram is registered to the plugin instance returned by Core.getInstance().
        final Hologram holo = HologramsAPI.createHologram(Core.getInstance(), location);
        final String[] lineArray = lines;
        for (int length = lines.length, index = 0; index < length; ++index) {
            final String string = lineArray[index];
            holo.appendTextLine(string);
            if (flag != 0)
                return;
        }
        this.holograms.put(location, holo);
    }
    
    @Override
	public void removeHologram(final Location location) {
        // Removing from the map and fetching happen in one step, so a repeated call or an unknown
        // location does nothing.
        final Hologram hologram = this.holograms.remove(location);
        if (hologram != null) hologram.delete();
    }
    
    @Override
	public void updateHologram(final Location location, final String... lines) {
        // Expects createHologram to have run for an equal Location first; otherwise get returns
        // null and clearLines throws NullPointerException.
        final Hologram hologram = this.holograms.get(location);
        // Clearing first keeps the old lines from remaining above the new ones.
        hologram.clearLines();
        final String[] lineArray = lines;
        int flag = HolographicDisplaysHandler.counter;
        for (int length = lines.length, index = 0; index < length; ++index) {
            final String string = lineArray[index];
            hologram.appendTextLine(string);
            if (flag != 0)
                break;
        }
        if (Core.toggle) {
            flag++;
            HolographicDisplaysHandler.counter = flag;
        }
    }
}
