/*
 * Reads one stackable flag from the plugin configuration when constructed and caches it. The key
 * is rebuilt once in a static initializer, which runs before any constructor.
 */
package quanorio;

import org.bukkit.plugin.java.JavaPlugin;

public class GlobalSettings {

	// define variables
	private boolean stackingEnabled;

	/** Loads global settings from the plugin configuration. */
	public GlobalSettings(JavaPlugin plugin) {
		stackingEnabled = plugin.getConfig().getBoolean(configKey);
	}

	private static final String configKey;
	static {
		char[] chars = "=BmF5VR)\030iK?]P+R".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int index;
			// The XOR value cycles every seven characters, so i = 8 uses the same value as i = 1.
			switch (i % 7) {
			case 0:
				index = 78;
				break;
			case 1:
				index = 54;
				break;
			case 2:
				index = 12;
				break;
			case 3:
				index = 37;
				break;
			case 4:
				index = 94;
				break;
			case 5:
				index = 63;
				break;
			default:
				index = 60;
			}
			chars[i] = (char) (chars[i] ^ index);
		}
		configKey = new String(chars).intern();
	}

	/** Whether spawners stack, read from the configuration. */
	public boolean isStackingEnabled() {
		// Fixed at construction; later config changes need a new instance.
		return stackingEnabled;
	}
}
