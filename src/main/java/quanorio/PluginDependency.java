package quanorio;

import java.util.logging.Logger;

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

    public String getPluginName() {
        return pluginName;
    }

    public boolean isEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled(pluginName);
    }

    public static void checkDependencies() {
        Logger logger = Core.getInstance().getLogger();
        for (PluginDependency dependency : values()) {
            if (dependency.isEnabled()) {
                logger.info("Hooked into " + dependency.getPluginName());
            }
        }
    }
}
