/*
 * Cancels every EntityChangeBlockEvent caused by a silverfish, and while SpawnEvent.debugDisabled
 * is true, the same event caused by any entity.
 */
package quanorio;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class SilverfishDisappearEvent implements Listener {

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        boolean debugDisabled = SpawnEvent.debugDisabled;
        if (!debugDisabled
                && !event.getEntity().getType().equals(EntityType.SILVERFISH)) return;
        event.setCancelled(true);
    }

}
