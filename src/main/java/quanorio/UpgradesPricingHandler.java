/*
 * Loads upgrade prices from a YAML file in the plugin data folder, first copying the bundled
 * resource there when the file is missing. Prices are kept per level as an immutable map from
 * spawner name to price, and the currency name is read from the same file. getPrice makes level 1
 * free and otherwise falls back to the entry under a fixed key when a spawner name has no price of
 * its own at that level.
 */
package quanorio;

import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class UpgradesPricingHandler {
    /**
     * Outer keys are levels parsed from the section key names; inner maps go from spawner name to
     * price. This map and currency both stay null when loading fails, because the constructor
     * returns before assigning them.
     */
    private ImmutableMap<Integer, ImmutableMap<String, Integer>> pricesByLevel;
    private String currency;
    /**
     * Going by their use: entry 0 is the file name, 1 the currency path, 2 the fallback spawner
     * key, 3 the prefix of each level's section path, and 4 the root section of the levels.
     */
    private static final String[] configStrings = new String[5];
    // Decodes the packed config key table, read in two passes over length-prefixed chunks
    static {
        int i = 0;
        String s = "t>qe\020N1,>d~\022O'/7{{\010b;de\024D7x";
        int strLength = s.length();
        char first = 18;
        int start = -1;
        boolean secondPass = false;
        while (true) {
            ++start;
            char[] tmp = s.substring(start, start + first).toCharArray();
            int j = 0;
            do {
                char curChar = tmp[j];
                int key;
                switch(j % 7) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 78;
                        break;
                    case 2:
                        key = 22;
                        break;
                    case 3:
                        key = 23;
                        break;
                    case 4:
                        key = 113;
                        break;
                    case 5:
                        key = 42;
                        break;
                    default:
                        key = 84;
                }
                tmp[j] = (char)(curChar ^ key);
                j++;
            } while (j < tmp.length);
            String curString = new String(tmp).intern();
            configStrings[i++] = curString;
            if((start += first) < strLength) {
                first = s.charAt(start);
                continue;
            }
            if (secondPass) {
                break;
            }
            secondPass = true;
            s = "e+pv\004F \007q<\177t\024Yz\006q<\177t\024Y";
            strLength = s.length();
            first = 7;
            start = -1;
        }
    }

    public UpgradesPricingHandler(JavaPlugin plugin) {
        Map<Integer, ImmutableMap<String, Integer>> prices = new HashMap<>();
        File file = new File(plugin.getDataFolder(), configStrings[0]);
        if (!file.exists()) {
            // The bundled copy is written only when no file exists, so a file edited by the server
            // owner is kept.
            plugin.saveResource(configStrings[0], true);
        }

        FileConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return;
        }

        // Every key under the root section must parse as an integer, or Integer.parseInt throws. A
        // price that is not a number is read by getInt as 0.
        for (String key : config.getConfigurationSection(configStrings[4]).getKeys(false)) {
            String startString = configStrings[3] + key;
            Map<String, Integer> priceMap = new HashMap<>();
            for (String key2 : config.getConfigurationSection(startString).getKeys(false)) {
                priceMap.put(key2, config.getInt(startString + "." + key2));
            }
            prices.put(Integer.parseInt(key), ImmutableMap.copyOf(priceMap));
        }

        currency = config.getString(configStrings[1]);
        pricesByLevel = ImmutableMap.copyOf(prices);
    }

    /**
     * delay is used as the level. Level 1 returns 0 without a lookup, so it need not appear in the
     * file. For any other level, for example 3, the spawner's own price is returned, or the
     * level-3 fallback entry when that name is absent.
     */
    public int getPrice(String spawnerName, int delay) {
        if(delay == 1) return 0;

        Integer result = pricesByLevel.get(delay).get(spawnerName);

        return result != null
                ? result
                : pricesByLevel.get(delay).get(configStrings[2]);
    }

    public String getCurrency() {
        return currency;
    }
}
