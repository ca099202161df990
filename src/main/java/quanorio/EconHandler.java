/*
 * Looks up Vault's Economy provider once a plugin with a decoded name is loaded, and keeps it in a
 * static field. setupEconomy has to run and return true before getEconomy returns anything but
 * null.
 */
package quanorio;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class EconHandler {

    private static Economy economy = null;

    private static final String requiredPluginName;

    // Decodes the XOR-masked plugin name
    static {
        // Each of the 5 chars is XORed with the mask picked by its index mod 7, so only the first
        // five masks are used.
        char[] chars = "7\015zQ\134".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 61;
                    break;
                case 4:
                    mask = 40;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 65;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        requiredPluginName = new String(chars).intern();
    }

    public static boolean setupEconomy() {
        if(Bukkit.getServer().getPluginManager().getPlugin(requiredPluginName) == null) {
            return false;
        }
        // The registration is null when no plugin has registered an Economy service, and then
        // setup returns false.
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    public static Economy getEconomy() {
        return economy;
    }
}
