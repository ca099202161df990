/*
 * Listener that controls fire on entities. With debugDisabled set, every combustion gets zero
 * duration; otherwise monsters are kept from igniting unless GENERAL_HOSTILE_BURN is enabled.
 */
package quanorio;

import org.bukkit.entity.Monster;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

public class BurnEvent implements Listener {

    @EventHandler
    public void onEntityCombust(EntityCombustEvent event) {
        if (!SpawnEvent.debugDisabled) {
            if (ConfigValue.GENERAL_HOSTILE_BURN.getBoolean() || !(event.getEntity() instanceof Monster)) {
                return;
            }
            event.setCancelled(true);
        }
        event.setDuration(0);
    }
}
