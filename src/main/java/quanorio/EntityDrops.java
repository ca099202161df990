package quanorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EntityDrops {

	// define variables
	private List<EntityItemDrop> drops = new ArrayList<EntityItemDrop>();
	private String spawnerName;
	private boolean enabled;
	private boolean stackable;
	private HashMap<Integer, List<EntityItemDrop>> dropsByKey = new HashMap<Integer, List<EntityItemDrop>>();
	private int[] ids;

	/** Creates the drop holder for the given spawner name. */
	public EntityDrops(String spawnerName) { this.spawnerName = spawnerName;
}

	/** Collects drop settings and creates an item drop config for them. */
	public EntityItemDrop addDrop(
		Material material,
		int chance,
		int[] amount,
		String name,
		List<String> lore,
		List<String> commands,
		ItemStack item,
		int data
	) {
		EntityItemDrop itemDrop =
				new EntityItemDrop(
					material,
					chance,
					amount,
					name,
					lore,
					commands,
					item,
					data
				);
		drops.add(itemDrop);
		return itemDrop;
	}

	/** Creates an item drop and files it only under the given key. */
	public EntityItemDrop addDropForKey(
		int key,
		Material material,
		int chance,
		int[] amount,
		String name,
		List<String> lore,
		List<String> commands,
		ItemStack item,
		int data
	) {
		EntityItemDrop itemDrop =
				new EntityItemDrop(
					material,
					chance,
					amount,
					name,
					lore,
					commands,
					item,
					data
				);
		List<EntityItemDrop> l = dropsByKey.get(key);
		if (l == null) {
			l = new ArrayList<EntityItemDrop>();
		}
		l.add(itemDrop);
		dropsByKey.put(key, l);
		return itemDrop;
	}

	/** Returns the stackable flag. */
	public boolean getStackable() {
		return stackable;
	}

	/** Returns the configured entity ids. */
	public int[] getIds() {
		return ids;
	}

	public void setStackable(boolean stackable) {
		this.stackable = stackable;
	}

	public void setIds(int[] ids) {
		this.ids = ids;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Returns the configured item drop entries. */
	public List<EntityItemDrop> getDrops() {
		return drops;
	}

	/** Name given to this drop holder. */
	public String getSpawnerName() {
		return spawnerName;
	}

	/** Rolls the drops for the given key and returns the resulting item stacks. */
	public List<ItemStack> rollDrops(Player p, int key) {
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		for (EntityItemDrop drop : (key > 1 && dropsByKey.containsKey(key)) ?
			dropsByKey.get(key) :
			drops) {
			int chance = drop.getChance();

			// just checking for dropping chance
			if (chance >= 100 || chance >= ThreadLocalRandom.current().nextInt(100) + 1) {
				// create the item and set its info
				ItemBuilder itemBuilder = null;
				if (drop.getItem() != null) {
					itemBuilder = new ItemBuilder(drop.getItem());
				} else if (drop.getMaterial() != null) {
					itemBuilder = new ItemBuilder(drop.getMaterial());
					if (drop.getLore() != null) {
						itemBuilder.withLore(Core.color(drop.getLore()));
					}
					if (drop.getName() != null) {
						itemBuilder.withName(Core.color(drop.getName()));
					}
					if (drop.getData() != 0) {
						itemBuilder.withDurability(drop.getData());
					}
				}
				if (itemBuilder != null) {
					itemBuilder.withAmount(drop.rollAmount());
					stacks.add(itemBuilder.getItem());
				}

				// dispatch commands if available
				if (drop.getCommands() != null && p != null) {
					for (String c : drop.getCommands()) {
						Bukkit.dispatchCommand(
							Bukkit.getConsoleSender(),
							c.replace(playerPlaceholder, p.getName())
						);
					}
				}
			}
		}

		return stacks;
	}

	private static final String playerPlaceholder;
	public static int controlFlag;
	static {
		char[] chars = "FttW=VDF".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int x;
			switch (i % 7) {
			case 0:  x = 99;   break;
			case 1:  x = 4;    break;
			case 2:  x = 24;   break;
			case 3:  x = 54;   break;
			case 4:  x = 68;   break;
			case 5:  x = 51;   break;
			default:  x = 54;
			}
			chars[i] = (char) (chars[i] ^ x);
		}
		playerPlaceholder = (new String(chars)).intern();
	}
}
