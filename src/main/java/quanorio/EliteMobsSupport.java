/*
 * Tags every entity from an EliteMobs spawn event with metadata under a decoded key, owned by
 * Core's plugin instance. While the static flag is set, each spawn also flips Core's shared
 * toggle.
 */
package quanorio;

import com.magmaguy.elitemobs.api.EliteMobSpawnEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;

public class EliteMobsSupport implements Listener {

    /**
     * This is a public static that defaults to false and is set outside this class.
     */
    public static boolean eliteSpawnEnabled;

    @EventHandler
    public void onEliteMobSpawn(EliteMobSpawnEvent e) {
        // The metadata value is the key string itself.
        e.getEntity().setMetadata(metadataKey, new FixedMetadataValue(Core.getInstance(), metadataKey));
        // While enabled, every spawn flips the core toggle
        if (eliteSpawnEnabled) {
            // Two spawns in a row bring the toggle back to its starting value.
            Core.eliteSpawnToggle = !Core.eliteSpawnToggle;
        }
    }

    private static final String metadataKey;

    // Decodes the XOR-masked metadata key
    static {
        // The key has 8 chars, so the eighth one (index 7 mod 7 is 0) reuses the first mask.
        char[] chars = "\000\022\000au\003j'".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 78;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        metadataKey = new String(chars).intern();
    }
}
