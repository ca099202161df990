/*
 * Wraps one YAML file in the plugin's data folder: the constructor builds the path from the given
 * name plus a fixed extension unmasked at class load, creates the folder and file when absent, and
 * loads it. Typed getters read the loaded configuration, setLocation changes it only in memory,
 * and save or saveAsync write it back, but only after a successful load. A separate in-memory
 * counter is kept alongside and is never written to the file.
 */
package quanorio;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataHandler {
    private File file;
    private FileConfiguration config;
    private String fileName;
    private int counter;
    /**
     * Set only when config.load succeeds, and save checks it before writing.
     */
    private boolean loaded;
    private static final String extension = decode(";+q&");

    public static boolean debug;

    public DataHandler(String fileName) {

        // With a null name nothing is loaded, so config and file stay null and loaded stays false.
        if (fileName == null) {
            return;
        }

        this.fileName = fileName;
        loadConfig();
    }

    private void loadConfig() {
        config = new YamlConfiguration();
        File folder = Core.getInstance().getDataFolder();
        try {
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            file = new File(Core.getInstance().getDataFolder(), fileName + extension);
            boolean exist = file.exists();
            // If creating the file fails, the exception is printed and loading is still tried; a
            // failed load leaves loaded false.
            if (!exist) {
                file.createNewFile();
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }

        try {
            config.load(file);
            loaded = true;
        } catch (IOException | InvalidConfigurationException ignored) {
            ignored.printStackTrace();
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public File getFile() {
        return file;
    }

    public void save() {
        // a file that failed to load is not overwritten with the empty config
        if (!loaded) return;
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAsync() {
        // The write runs on a scheduler worker thread, so this returns before the file is written.
        Bukkit.getScheduler().runTaskAsynchronously(Core.getInstance(), this::save);
    }

    /**
     * The counter starts at 0 and the new value is returned, so the first call after creation or
     * resetCounter returns 1.
     */
    public int incrementCounter() {
        counter++;
        return counter;
    }

    public int getCounter() {
        return counter;
    }

    public void resetCounter() {
        counter = 0;
    }

    public boolean hasSection(String key) {
        return config.isConfigurationSection(key);
    }

    /**
     * getKeys(false) gives only direct child keys; a missing section makes getConfigurationSection
     * return null, so callers should check hasSection first.
     */
    public Set<String> getSectionKeys(String key) {
        return config.getConfigurationSection(key).getKeys(false);
    }

    public Set<String> getSectionKeysFrom(FileConfiguration conf, String key) {
        return conf.getConfigurationSection(key).getKeys(false);
    }

    public <T extends Enum<T>> T getEnum(String path, Class<T> clazz) {
        String e = config.getString(path);
        try {
            // The stored name must match a constant exactly; a missing path (null) or an unknown
            // name throws, the trace is printed, and null is returned.
            return Enum.valueOf(clazz, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public LocalLocation getLocation(String path) {
        // Reads back the string written by setLocation and parses it with
        // LocalLocation.deserialize.
        return LocalLocation.deserialize(getConfig().getString(path));
    }

    public void setLocation(String path, LocalLocation localLocation) {
        getConfig().set(path, localLocation.serialize());
    }

    public void onLoad() {
    }

    public void onUnload() {
    }

    public UUID toUuid(String str) {
        return UUID.fromString(str);
    }

    public UUID getUuid(String key) {
        // A missing key or a malformed value makes UUID.fromString throw.
        return UUID.fromString(getConfig().getString(key));
    }

    public int getInt(String key) {
        return getConfig().getInt(key);
    }

    public String getString(String key) {
        return getConfig().getString(key);
    }

    public boolean getBoolean(String key) {
        return getConfig().getBoolean(key);
    }

    // Reverses the XOR mask applied to embedded strings.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with a mask chosen by its index, and XORing with the same mask
            // again restores the input.
            chars[i] = (char) (chars[i] ^ maskFor(i));
        }
        return new String(chars).intern();
    }

    private static int maskFor(int index) {
        // The masks repeat every seven chars; index 9 gives 9 % 7 = 2, so mask 28.
        switch (index % 7) {
            case 0:
                return 21;
            case 1:
                return 82;
            case 2:
                return 28;
            case 3:
                return 74;
            case 4:
                return 64;
            case 5:
                return 127;
            default:
                return 31;
        }
    }
}
