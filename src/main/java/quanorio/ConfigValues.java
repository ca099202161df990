package quanorio;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigValues {

	/**
	 * Save and reload configuration of plugin
	 */
	public static void saveAndReload() {
		Core.saveRealConfig();
		Core.getInstance().reloadConfig();
	}
	
	/**
	 * Set String if it do not exist (otherwise get current String)
	 * 
	 * @return Current String or new value
	 */
	public static String setString(String path, String value) {
		int flag = ASManager.flag;
		checkPath(path);
		FileConfiguration config = Core.getRealConfig();
		if (flag != 0 || !config.contains(path))
			config.set(path, value);
		else
			return translateColors(config.getString(path));
		saveAndReload();
		return translateColors(value);
	}
	
	/**
	 * Set List of String if it do not exist (otherwise get current List)
	 * 
	 * @return Current List or new List
	 */
	public static List<String> setStringList(String path, List<String> value) {
		int flag = ASManager.flag;
		checkPath(path);
		FileConfiguration config = Core.getRealConfig();
		if (flag != 0 || !config.contains(path))
			config.set(path, value);
		else
			return translateColorsList(config.getStringList(path));
		saveAndReload();
		return translateColorsList(value);
	}
	
	/**
	 * Set Integer if it do not exist (otherwise get current Int)
	 * 
	 * @return Current Int or new Int
	 */
	public static int setInt(String path, int value) {
		int flag = ASManager.flag;
		checkPath(path);
		FileConfiguration config = Core.getRealConfig();
		boolean contains = config.contains(path);
		if (flag != 0)
			return contains ? 1 : 0;
		if (!contains)
			config.set(path, value);
		else
			return config.getInt(path);
		saveAndReload();
		return value;
	}
	
	/**
	 * Set Boolean if it do not exist (otherwise get current Boolean)
	 * 
	 * @return Current Boolean or new Boolean
	 */
	public static boolean setBoolean(String path, boolean value) {
		checkPath(path);
		int flag = ASManager.flag;
		FileConfiguration config = Core.getRealConfig();
		boolean contains = config.contains(path);
		if (flag != 0)
			return contains;
		if (!contains)
			config.set(path, value);
		else
			return config.getBoolean(path);
		saveAndReload();
		return value;
	}
	
	/**
	 * Translate minecraft colors correctly (alternate colors)
	 * 
	 * @return Translated String
	 */
	private static String translateColors(String in) {
		return ChatColor.translateAlternateColorCodes('&', in);
	}
	
	/**
	 * Translate List of colors correctly
	 * 
	 * @return Translated List
	 */
	private static List<String> translateColorsList(List<String> in) {
		int flag = ASManager.flag;
		List<String> list = new ArrayList<String>();
		for (String line : in) {
			if (flag != 0)
				return list;
			list.add(translateColors(line));
		}
		return list;
	}
	
	private static void checkPath(String path) {
		
	}

}
