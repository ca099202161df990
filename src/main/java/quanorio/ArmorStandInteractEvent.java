/*
 * Listener that cancels player right-clicks on armor stands tagged with a particular metadata key
 * and leaves every other interaction alone. The key is built once when the class loads and is
 * reused for every event.
 */
package quanorio;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;

public class ArmorStandInteractEvent implements Listener {

    /**
     * Computed in the static initializer below and interned, so every hasMetadata lookup uses the
     * same string instance.
     */
    private static final String metadataKey;

    static {
        char[] chars = "oTKAv[".toCharArray();
        int length = chars.length;
        int i = 0;
        // each character is XORed with a key that repeats every seven characters
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 113;
                    break;
                case 4:
                    key = 124;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < length);
        metadataKey = new String(chars).intern();
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        Entity entity;
        // While SpawnEvent.debugDisabled is set, the handler returns at once and no interaction is
        // cancelled.
        if (!SpawnEvent.debugDisabled) {
            entity = event.getRightClicked();
        } else {
            return;
        }
        if (entity instanceof ArmorStand) {
            ArmorStand stand;
            if (!SpawnEvent.debugDisabled) {
                stand = (ArmorStand) event.getRightClicked();
            } else {
                return;
            }
            // Only stands that carry metadata under this key are protected; a plain armor stand
            // can still be interacted with.
            if (stand.hasMetadata(metadataKey)) {
                if (!SpawnEvent.debugDisabled) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
