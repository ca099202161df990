/*
 * Bukkit plugin main class whose enable hook runs the static loadConfig step.
 */
package quanorio;

import org.bukkit.plugin.java.JavaPlugin;

public class PacketWrapper extends JavaPlugin
{
    public void onEnable() {
        loadConfig();
    }

	private static void loadConfig(){
	}
}
