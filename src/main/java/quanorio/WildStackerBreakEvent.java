/*
 * Listens for two WildStacker spawner events and broadcasts a fixed message from the decoded table
 * to every player for each one. The drop handler first looks up the plugin's stored data for the
 * spawner at the dropped spawner's location.
 */
package quanorio;

import com.bgsoftware.wildstacker.api.events.SpawnerDropEvent;
import com.bgsoftware.wildstacker.api.events.SpawnerPlaceInventoryEvent;
import com.bgsoftware.wildstacker.api.objects.StackedSpawner;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WildStackerBreakEvent implements Listener {
    /**
     * Entry 1 is broadcast when a spawner drops, entry 0 when a spawner is placed from an
     * inventory.
     */
    private static final String[] messages = new String[2];
    // Decodes the packed message table of length-prefixed chunks
    static {
        int i = 0;
        String s = "}#0\014\134\013p\016:?\015W\000vA!(\017}#0\014\134\013p\0167#\024B\036gJ";
        int strLength = s.length();
        char first = 17;
        int start = -1;
        // There is only one string here, so the loop ends as soon as its chunks are used up, with
        // no second pass.
        while (true) {
            ++start;
            char[] tmp = s.substring(start, start + first).toCharArray();
            int j = 0;
            do {
                char curChar = tmp[j];
                int key;
                switch(j % 7) {
                    case 0:
                        key = 46;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 123;
                        break;
                    case 4:
                        key = 50;
                        break;
                    case 5:
                        key = 110;
                        break;
                    default:
                        key = 2;
                }
                tmp[j] = (char)(curChar ^ key);
                j++;
            } while (j < tmp.length);
            String curMessage = new String(tmp).intern();
            messages[i++] = curMessage;
            // After the chunk, start points at the length char of the next chunk.
            if((start += first) < strLength) {
                first = s.charAt(start);
                continue;
            }
            break;
        }
    }

    @EventHandler
    public void onSpawnerDrop(SpawnerDropEvent e) {
        // The stacked spawner's location is the key used for the plugin's spawner data lookup.
        StackedSpawner spawner = e.getSpawner();
        Core.getSpawnersHandler().getSpawnerData(spawner.getLocation());
        Bukkit.broadcastMessage(messages[1]);
    }

    @EventHandler
    public void onSpawnerPlaceInventory(SpawnerPlaceInventoryEvent e) {
        Bukkit.broadcastMessage(messages[0]);
    }
}
