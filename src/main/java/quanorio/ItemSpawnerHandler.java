/*
 * Static entry point for building a spawner item for a player from a previous spawner item and an
 * amount.
 */
package quanorio;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemSpawnerHandler{

	public static ItemStack createSpawnerItem(Player player, ItemStack previousSpawnerItem, int amount){
		return null;
	}

}
