// Stand-in for HolographicDisplays' Hologram: a location with text lines; every live hologram is kept in ALL.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class Hologram {
    public static final List<Hologram> ALL = new ArrayList<>();
    private final Plugin plugin;
    private final Location location;
    private final List<String> lines = new ArrayList<>();
    private boolean deleted;
    Hologram(Plugin plugin, Location location) { this.plugin = plugin; this.location = location.clone(); ALL.add(this); }
    public HologramLine appendTextLine(String text) {
        if (deleted) throw new IllegalStateException("This hologram has been deleted");
        lines.add(text);
        return getLine(lines.size() - 1);
    }
    /**
     * removeLine drops the first line with equal text, so with duplicate texts it can remove an
     * earlier line, unlike HolographicDisplays, which removes this exact line.
     */
    public HologramLine getLine(int index) { String line = lines.get(index); return () -> lines.remove(line); }
    public void clearLines() { lines.clear(); }
    public void delete() { deleted = true; lines.clear(); ALL.remove(this); }
    @Override public String toString() {
        return "Hologram[" + plugin.getName() + "] " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " " + lines;
    }
}
