/*
 * Names optional plugins by their plugin names. isEnabled asks Bukkit's plugin manager on each
 * call, and checkDependencies logs a "Hooked into" line for each one enabled when it runs, saying
 * nothing about the rest.
 */
package quanorio;

import org.bukkit.Bukkit;

public enum PluginDependency {

    CITIZENS("Citizens"),
    ELITEMOBS("EliteMobs"),
    PROTOCOLLIB("ProtocolLib"),
    HOLOGRAMS("HolographicDisplays"),
    WILDSTACKER("WildStacker");

    private final String pluginName;

    PluginDependency(String pluginName) {
        this.pluginName = pluginName;
    }

    public boolean isEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled(pluginName);
    }

    public static void checkDependencies() {
        for (PluginDependency dependency : values()) {
            if (dependency.isEnabled()) {
                Core.getInstance().getLogger().info("Hooked into " + dependency.pluginName);
            }
        }
    }
}
