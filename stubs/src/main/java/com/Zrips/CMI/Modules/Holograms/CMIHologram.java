// Stand-in for CMI's CMIHologram: a named hologram with a location and text lines, kept in memory.
package com.Zrips.CMI.Modules.Holograms;

import java.util.Arrays;
import java.util.List;
import org.bukkit.Location;

public class CMIHologram {
    private final String name;
    private final Location loc;
    private List<String> lines;
    public CMIHologram(String name, Location loc) { this.name = name; this.loc = loc; }
    public void setLines(String... lines) { this.lines = Arrays.asList(lines); }
}
