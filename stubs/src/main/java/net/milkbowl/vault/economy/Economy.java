// Stand-in for Vault's Economy: the service the plugin looks up (balances live in the provider).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy { EconomyResponse withdrawPlayer(OfflinePlayer player, double amount); }
