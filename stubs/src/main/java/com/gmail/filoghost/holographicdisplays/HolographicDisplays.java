// Stand-in for the HolographicDisplays plugin: deletes all holograms when disabled.
package com.gmail.filoghost.holographicdisplays;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import org.bukkit.plugin.java.JavaPlugin;

public class HolographicDisplays extends JavaPlugin {
    @Override public void onDisable() { for (Hologram h : new java.util.ArrayList<>(Hologram.ALL)) h.delete(); }
}
