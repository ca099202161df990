/*
 * Handles the spawner shop command: a player sender gets the shop inventory opened through the
 * core's shop handler, and any other sender gets a colored refusal.
 */
package quanorio;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnerShop implements CommandExecutor
{
	public boolean onCommand(final CommandSender commandSender, final Command command, final String s, final String[] array) {
		if (!(commandSender instanceof Player)) {
			commandSender.sendMessage(Core.color("&cOnly players can open the spawner shop."));
			return true;
		}
		final Player p = (Player)commandSender;
		Core.getShopInventoryHandler().openShop(p);
		return true;
	}
}
