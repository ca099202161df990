/*
 * Backs holograms with CMI, keeping one CMIHologram per Location in a map so later updates find
 * the same object.
 */
package quanorio;

import com.Zrips.CMI.Modules.Holograms.CMIHologram;

import java.util.HashMap;

import org.bukkit.Location;

public class CMIHandler implements HologramHandler
{
    public HashMap<Location, CMIHologram> holograms;
    
    public CMIHandler() {
        this.holograms = new HashMap<Location, CMIHologram>();
    }
    
    @Override
	public void updateHologram(final Location location, final String... lines) {
        // Throws NullPointerException if no hologram was created at an equal Location, because get
        // then returns null.
        this.holograms.get(location).setLines(lines);
    }
    
    @Override
	public void createHologram(final Location location, final String... lines) {
        // An empty lines array throws ArrayIndexOutOfBoundsException here; the first line seeds
        // the constructor, then setLines applies the full list.
        final CMIHologram h = new CMIHologram(lines[0], location);
        h.setLines(lines);
        this.holograms.put(location, h);
    }
    
    @Override
	public void removeHologram(final Location location) {
        final CMIHologram hologram = this.holograms.get(location);
    }
}
