/*
 * When WildStacker unstacks entities, broadcasts to every online player the entity type name, a
 * fixed separator and the unstacked amount.
 */
package quanorio;

import com.bgsoftware.wildstacker.api.events.EntityUnstackEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class WildStackerDeathEvent implements Listener {
    /**
     * Set once at class load and shared by every broadcast.
     */
    private static final String separator;
    // Decodes the separator text
    static {
        // A single two-char chunk with no length prefix, so only the keys for indexes 0 and 1 are
        // used.
        char[] tmp = "\000_".toCharArray();
        int j = 0;
        do {
            char curChar = tmp[j];
            int key;
            switch(j % 7) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 87;
                    break;
                case 4:
                    key = 26;
                    break;
                case 5:
                    key = 16;
                    break;
                default:
                    key = 122;
            }
            tmp[j] = (char)(curChar ^ key);
            j++;
        } while (j < tmp.length);
        separator = new String(tmp).intern();
    }

    @EventHandler
    public void onEntityUnstack(EntityUnstackEvent e) {
        LivingEntity livingEntity = e.getEntity().getLivingEntity();
        int amount = e.getAmount();
        // The type is written as its enum constant name, so a type of ZOMBIE and an amount of 3
        // produce ZOMBIE, then the separator, then 3.
        Bukkit.broadcastMessage(livingEntity.getType().name() + separator + amount);
    }
}
