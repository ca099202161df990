/*
 * Keeps a map from Location to WildStackerSpawnerData that placeSpawner fills and getSpawnerData
 * reads. The constructor reads a min and range pair from the plugin config, and getSpawnerCount
 * uses it to draw random counts. The config key is decoded once at class load. placeSpawner reads
 * Core.toggled and writes WildStackerInject.available, static state that the place listener also
 * changes.
 */
package quanorio;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WildStackerSpawnerHandler implements AdvancedSpawnerHandler {
	/**
	 * Lookups need a Location equal in world and coordinates; an unknown location makes
	 * getSpawnerData return null.
	 */
	private HashMap<Location, WildStackerSpawnerData> spawnerData = new HashMap<Location, WildStackerSpawnerData>();
	private SpawnerStorage storage;
	private int minDelay;
	private int delayRange;
	private static final String configKey;
	static {
		// the key is XOR-encoded with a 7-value key
		char[] chars = "\034wrtC<>\010u{b\036;/\012ip=T-3\012g".toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 7) {
			case 0:
				key = 107;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 30;
				break;
			case 3:
				key = 16;
				break;
			case 4:
				key = 48;
				break;
			case 5:
				key = 72;
				break;
			default:
				key = 95;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		configKey = new String(chars).intern();
	}
	public WildStackerSpawnerHandler(JavaPlugin plugin) {
		storage = new SpawnerStorage(plugin);
		init();
		boolean available = WildStackerInject.available;
		String configString = plugin.getConfig().getString(configKey);
		// A value of "5-10" sets minDelay 5 and delayRange 10 and returns early. A plain "7" sets
		// both to 7. When WildStacker is available, parsing is skipped, minDelay stays 0 and
		// delayRange copies that 0.
		if(!available && configString.contains("-")) {
		String[] split = configString.split("-");
		minDelay = Integer.parseInt(split[0]);
		delayRange = Integer.parseInt(split[1]);
		return;
		}
		else if(!available) {
			minDelay = Integer.parseInt(configString);
		}
		delayRange = minDelay;
	}
	private void init() {
	}
	@Override
	public AdvancedSpawnerData getSpawnerData(Location location) {
		return spawnerData.get(location);
	}
	@Override
	public void setEnabled(boolean enabled) {
		
	}
	@Override
	public void removeSpawner(Location loc) {

	}
	@Override
	public void placeSpawner(Location loc, AdvancedEntity entity, Player p, boolean stacked, int level) {
		boolean available = WildStackerInject.available;
		// Any entry already at loc is replaced. The owner comes from the player's UUID and the
		// amount is always 1; the stacked and level arguments are not stored.
		WildStackerSpawnerData data = new WildStackerSpawnerData(new LocalLocation(loc), entity.getName(), 1, p.getUniqueId(), 1);
		spawnerData.put(loc, data);
		if(!Core.toggled) {
			return;
		}
		// Reached only while Core.toggled is true, and then the shared availability flag is
		// inverted.
		WildStackerInject.available = !available;
	}

	@Override
	public int getSpawnerCount() {
		// nextInt(delayRange + 1) yields 0 to delayRange inclusive, so "5-10" gives counts from 5
		// to 15. A delayRange below 0 makes the bound zero or negative, and nextInt then throws
		// IllegalArgumentException.
		return (ThreadLocalRandom.current().nextInt(delayRange + 1) + minDelay);
	}
}
