// Stand-in for the Vault plugin: registers itself as an Economy keeping balances in memory by player name.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
    private static final Map<String, Double> balances = new HashMap<>();
    public static void setBalance(String name, double amount) { balances.put(name.toLowerCase(Locale.ROOT), amount); }
    public static double getBalance(String name) { return balances.getOrDefault(name.toLowerCase(Locale.ROOT), 0.0); }
    /**
     * Real Vault relays to an installed economy plugin; here the Vault plugin object is itself the
     * provider.
     */
    @Override public void onEnable() { Bukkit.getServicesManager().register(Economy.class, this, this, ServicePriority.Normal); }
    @Override public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player.getName());
        if (amount < 0 || balance < amount) return new EconomyResponse(0, balance, EconomyResponse.ResponseType.FAILURE, amount < 0 ? "Cannot withdraw negative funds" : "Insufficient funds");
        setBalance(player.getName(), balance - amount);
        return new EconomyResponse(amount, balance - amount, EconomyResponse.ResponseType.SUCCESS, null);
    }
}
