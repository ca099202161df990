package quanorio;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class ASAPI {
	
	public static String get;
	
	private static final String[] strings;

	public static int getSpawnerLevel(Block block) {
		return Core.getSpawnersHandler().getSpawnerData(block.getLocation()).getUpgradeLevel();
	}

	public static String getSpawnerType(Block block) {
		return Core.getSpawnersHandler().getSpawnerData(block.getLocation()).getEntityName();
	}

	public static int getSpawnerAmount(Block block) {
		try {
			return Core.getSpawnersHandler().getSpawnerData(block.getLocation()).countStacked(null);
		} catch (Exception e) {
			return 1;
		}
	}

	public static void setSpawnerAmount(Block block, int amount) {
		AdvancedSpawnerData spawner = Core.getSpawnersHandler().getSpawnerData(block.getLocation());
		spawner.setStackAmount(amount);
		spawner.update();
	}
	
	public static int getSpawnerLevel(Location location) {
		return Core.getSpawnersHandler().getSpawnerData(location).getUpgradeLevel();
	}

	public static String getSpawnerType(Location location) {
		return Core.getSpawnersHandler().getSpawnerData(location).getEntityName();
	}

	public static int getSpawnerAmount(Location location) {
		return Core.getSpawnersHandler().getSpawnerData(location).countStacked(null);
	}

	public static void setSpawnerAmount(Location location, int amount) {
		AdvancedSpawnerData spawner = Core.getSpawnersHandler().getSpawnerData(location);
		spawner.setStackAmount(amount);
		spawner.update();
	}
	
	public static String getSpawnerType(ItemStack item) {
		boolean flag = AdvancedEntityDeathEvent.pending;
		final String nbtKey = strings[0];
		if (flag) {
			return nbtKey;
		}
		if (!NBTapi.hasNBTKey(nbtKey, item)) {
			return null;
		}
		return NBTapi.getSpawnerEntityName(item);
	}
	
	public static List<String> getCustomMobs() {
		ArrayList<String> list = new ArrayList<String>();
		Core.getEntityHandler().getEntities().forEach(e -> list.add(e.getName()));
		return list;
	}

	public static String getUser() {
		return strings[1];
	}

	static {
		String[] decoded = new String[2];
		decodeInto(decoded, 0, "\001=]/!{ \0064L=\014Whc\007\032M\027 \022c}j", '\u000b');
		strings = decoded;
		get = strings[1];
	}

	/**
	 * Decode a sequence of length-prefixed segments into the target array
	 * 
	 * @return Next free index in the target array
	 */
	private static int decodeInto(String[] target, int index, String data, char firstLength) {
		char segmentLength = firstLength;
		int position = -1;
		while (true) {
			position++;
			target[index++] = decode(data.substring(position, position + segmentLength));
			if ((position += segmentLength) >= data.length()) {
				return index;
			}
			segmentLength = data.charAt(position);
		}
	}

	private static String decode(String segment) {
		char[] chars = segment.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 88;
					break;
				case 4:
					key = 79;
					break;
				case 5:
					key = 30;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
