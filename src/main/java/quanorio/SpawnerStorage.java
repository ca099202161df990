/*
 * Wraps a YAML configuration backed by a file in the plugin's data folder. The constructor may
 * first copy the bundled default and then loads the file. saveConfig writes edits made through
 * getConfig back, but only after a successful load.
 */
package quanorio;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SpawnerStorage
{
	private File dataFile;
	private FileConfiguration config;
	private boolean loaded;

	public SpawnerStorage(final JavaPlugin plugin) {
		this.dataFile = new File(plugin.getDataFolder(), SpawnerStorage.fileName);
		final int stateFlag = SpawnerData.stateFlag;
		this.config = new YamlConfiguration();
		// The bundled default is copied only when the flag is zero and no file exists yet; with
		// any other flag, a missing file makes the load below fail and leaves loaded false.
		if (stateFlag == 0) {
			if (!this.dataFile.exists()) {
				plugin.saveResource(SpawnerStorage.fileName, true);
			}
		}
		try {
			this.config.load(this.dataFile);
			this.loaded = true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public File getDataFile() {
		return this.dataFile;
	}

	public FileConfiguration getConfig() {
		return this.config;
	}

	public void saveConfig() {
		// a file that failed to load is not overwritten with the empty config
		if (!this.loaded) return;
		try {
			this.config.save(this.dataFile);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Used both as the data file's name and as the bundled resource's name.
	 */
	private static final String fileName;

	static {
		// XORs each character with a repeating 7-value key
		final char[] charArray = "h\033u\177~[ihEme|".toCharArray();
		int index = 0;
		do {
			final int key;
			switch (index % 7) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 8;
					break;
				case 4:
					key = 16;
					break;
				case 5:
					key = 62;
					break;
				default:
					key = 27;
					break;
			}
			charArray[index] ^= key;
			index++;
		}
		while (index < charArray.length);
		fileName = new String(charArray).intern();
	}
}
